/*
 * Declares the Realm accessor pairs for a stored forum search item: a date, a String value and a
 * Boolean isAdmin flag, all nullable.
 */
package io.realm;

import java.util.Date;

public interface com_daltevex_connectedinvestors_model_realm_ForumSearchItemRealmProxyInterface {
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public Boolean realmGet$isAdmin();
    public void realmSet$isAdmin(Boolean value);
}
