/*
 * Declares the Realm accessor pairs for a stored interest option: an Integer id, a name and an
 * isActive flag.
 */
package io.realm;

public interface com_daltevex_connectedinvestors_model_realm_InterestedInRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Boolean realmGet$isActive();
    public void realmSet$isActive(Boolean value);
}
