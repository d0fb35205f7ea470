/*
 * Declares the accessor contract Realm uses for a stored discussion message. Each persisted field
 * gets a realmGet$ and realmSet$ pair, so the model class and its Realm proxy route every read and
 * write of the text, like state, author details, avatar, tree values, discussion id and level
 * through these methods instead of direct field access. Every field uses a boxed or reference
 * type, so any of them can hold null.
 */
package io.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;

import java.util.Date;

public interface com_daltevex_connectedinvestors_model_realm_DiscussionMessageRealmProxyInterface {
    public String realmGet$text();
    public void realmSet$text(String value);
    public Boolean realmGet$liked();
    public void realmSet$liked(Boolean value);
    public Integer realmGet$likes();
    public void realmSet$likes(Integer value);
    public Date realmGet$created();
    public void realmSet$created(Date value);
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Integer realmGet$author();
    public void realmSet$author(Integer value);
    public String realmGet$authorName();
    public void realmSet$authorName(String value);
    public String realmGet$authorFirstName();
    public void realmSet$authorFirstName(String value);
    public String realmGet$authorLastName();
    public void realmSet$authorLastName(String value);
    public String realmGet$authorLocation();
    public void realmSet$authorLocation(String value);
    /**
     * avatarColor is the only field typed as the forum package's CIColor; every other field is a
     * String, Date, Integer or Boolean.
     */
    public CIColor realmGet$avatarColor();
    public void realmSet$avatarColor(CIColor value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public Integer realmGet$treeLeft();
    public void realmSet$treeLeft(Integer value);
    public Integer realmGet$treeRight();
    public void realmSet$treeRight(Integer value);
    public Integer realmGet$discussionId();
    public void realmSet$discussionId(Integer value);
    public Integer realmGet$level();
    public void realmSet$level(Integer value);
}
