// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

import java.util.List;

/**
 * A list of stored objects in a fixed order: RealmResults (query results) or RealmList (a list
 * field).
 */
public interface OrderedRealmCollection<E> extends List<E> {

    /** True while the collection can still be read (a list stops being valid with its owner). */
    boolean isValid();
}
