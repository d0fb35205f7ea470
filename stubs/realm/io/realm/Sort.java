// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

/**
 * Sort order for RealmQuery.sort and RealmList.sort.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
