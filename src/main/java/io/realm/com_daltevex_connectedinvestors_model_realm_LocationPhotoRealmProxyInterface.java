/*
 * Declares the Realm accessor pairs for a stored photo location made of state, city, zip and
 * address strings, with no id field among them.
 */
package io.realm;

public interface com_daltevex_connectedinvestors_model_realm_LocationPhotoRealmProxyInterface {
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$zip();
    public void realmSet$zip(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
}
