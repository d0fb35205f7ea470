/*
 * Declares the Realm accessor pairs for a stored GPS location with an Integer id, state and city.
 */
package io.realm;

public interface com_daltevex_connectedinvestors_model_realm_GPSLocationRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
}
