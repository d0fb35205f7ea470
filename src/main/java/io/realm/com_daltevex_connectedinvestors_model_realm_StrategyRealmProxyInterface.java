/*
 * Declares Realm's getter and setter pair for each of the Strategy model's three nullable fields:
 * id, name and isActive.
 */
package io.realm;

public interface com_daltevex_connectedinvestors_model_realm_StrategyRealmProxyInterface {
    public Integer realmGet$id();
    public String realmGet$name();
    public Boolean realmGet$isActive();
    public void realmSet$id(Integer value);
    public void realmSet$name(String value);
    public void realmSet$isActive(Boolean value);
}
