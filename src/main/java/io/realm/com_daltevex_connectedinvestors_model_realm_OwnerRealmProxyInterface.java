/*
 * Declares the Realm accessor pairs for a stored owner: an Integer id, first and last names, an
 * avatar string and a CIColor color, each a nullable value.
 */
package io.realm;

import com.daltevex.connectedinvestors.discussionsforum.forum.CIColor;

public interface com_daltevex_connectedinvestors_model_realm_OwnerRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public CIColor realmGet$color();
    public void realmSet$color(CIColor value);
}
