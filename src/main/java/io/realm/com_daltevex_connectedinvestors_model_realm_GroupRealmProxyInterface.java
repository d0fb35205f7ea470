/*
 * Declares the Realm accessor pairs for a stored group: id, name, description, share link, last
 * activity time, member count and the Boolean flags for membership, ownership and public
 * visibility. Realm reads and writes each field only through its realmGet$/realmSet$ pair, and all
 * types are nullable.
 */
package io.realm;

import com.daltevex.connectedinvestors.model.realm.Owner;

import java.util.Date;

public interface com_daltevex_connectedinvestors_model_realm_GroupRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$shareLink();
    public void realmSet$shareLink(String value);
    /**
     * owner is held as a whole Owner object, the model whose accessors the Owner proxy interface
     * declares, rather than as separate id and name fields.
     */
    public Owner realmGet$owner();
    public void realmSet$owner(Owner value);
    public Date realmGet$lastActivity();
    public void realmSet$lastActivity(Date value);
    public Boolean realmGet$isMember();
    public void realmSet$isMember(Boolean value);
    public Integer realmGet$membersCount();
    public void realmSet$membersCount(Integer value);
    public Boolean realmGet$isOwner();
    public void realmSet$isOwner(Boolean value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public Boolean realmGet$isPublic();
    public void realmSet$isPublic(Boolean value);
}
