// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

/**
 * Marker for classes the in-memory store can hold. RealmObject implements it.
 */
public interface RealmModel {
}
