/*
 * Declares the Realm accessor pairs for a stored forum: its id, title, description, gtmParam, icon
 * and a CIColor color, each read and written through its realmGet$/realmSet$ pair.
 */
package io.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;

public interface com_daltevex_connectedinvestors_model_realm_ForumRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$gtmParam();
    public void realmSet$gtmParam(String value);
    public CIColor realmGet$color();
    public void realmSet$color(CIColor value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
}
