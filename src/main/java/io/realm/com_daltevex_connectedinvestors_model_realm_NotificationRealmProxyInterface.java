/*
 * Declares the Realm accessor pairs for a stored notification: id, creation time, title, seen
 * flag, Integer type, user and item ids, and the sender's name, avatar and CIColor avatar color.
 * Realm routes each field's reads and writes through its realmGet$/realmSet$ pair, and every type
 * admits null.
 */
package io.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;

import java.util.Date;

public interface com_daltevex_connectedinvestors_model_realm_NotificationRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Date realmGet$created();
    public void realmSet$created(Date value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public Boolean realmGet$isSeen();
    public void realmSet$isSeen(Boolean value);
    public Integer realmGet$type();
    public void realmSet$type(Integer value);
    /**
     * userId and itemId are plain Integer values, not references to other stored objects, so
     * nothing here ties them to a loaded record.
     */
    public Integer realmGet$userId();
    public void realmSet$userId(Integer value);
    public Integer realmGet$itemId();
    public void realmSet$itemId(Integer value);
    public String realmGet$senderName();
    public void realmSet$senderName(String value);
    public CIColor realmGet$avatarColor();
    public void realmSet$avatarColor(CIColor value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
}
