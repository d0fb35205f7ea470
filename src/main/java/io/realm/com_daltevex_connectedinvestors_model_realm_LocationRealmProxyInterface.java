/*
 * Declares the Realm accessor pairs for a stored location: an Integer id, city, state, area,
 * zipcode and a coordinate pair.
 */
package io.realm;

public interface com_daltevex_connectedinvestors_model_realm_LocationRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$area();
    public void realmSet$area(String value);
    public String realmGet$zipcode();
    public void realmSet$zipcode(String value);
    /**
     * lng and lat are boxed Float rather than float, so a location can be stored with no
     * coordinates at all.
     */
    public Float realmGet$lng();
    public void realmSet$lng(Float value);
    public Float realmGet$lat();
    public void realmSet$lat(Float value);
}
