/*
 * Declares the realmGet$/realmSet$ accessor pairs Realm uses to read and write each stored field
 * of a discussion. The fields cover identity and placement (id, group, forum, root post), the
 * text, author and location details, created and updated times, sharing, avatar, and counters for
 * comments, likes and posts. Realm routes field access through these pairs, so a getter and setter
 * for one field must keep the same type. Because every type is boxed or a reference, each field
 * can be null.
 */
package io.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;

import java.util.Date;

public interface com_daltevex_connectedinvestors_model_realm_DiscussionRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * message and messageBr are two independent String fields; this interface couples neither to
     * the other, so setting one leaves the other as it was.
     */
    public String realmGet$message();
    public void realmSet$message(String value);
    public Integer realmGet$groupId();
    public void realmSet$groupId(Integer value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public Integer realmGet$forumId();
    public void realmSet$forumId(Integer value);
    public Integer realmGet$comments();
    public void realmSet$comments(Integer value);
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
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public Date realmGet$created();
    public void realmSet$created(Date value);
    public Date realmGet$updated();
    public void realmSet$updated(Date value);
    public Integer realmGet$rootpostId();
    public void realmSet$rootpostId(Integer value);
    public String realmGet$shareUrl();
    public void realmSet$shareUrl(String value);
    public Boolean realmGet$isFirst();
    public void realmSet$isFirst(Boolean value);
    public String realmGet$messageBr();
    public void realmSet$messageBr(String value);
    /**
     * avatarColor is the only CIColor field here; every other value is a String, Integer, Boolean
     * or Date.
     */
    public CIColor realmGet$avatarColor();
    public void realmSet$avatarColor(CIColor value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public Integer realmGet$likes();
    public void realmSet$likes(Integer value);
    public Boolean realmGet$liked();
    public void realmSet$liked(Boolean value);
    public Integer realmGet$numPosts();
    public void realmSet$numPosts(Integer value);
}
