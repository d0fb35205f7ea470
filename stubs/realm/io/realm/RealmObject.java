// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

import java.util.Collections;

/**
 * Base class of the model classes. An instance is unmanaged until the store copies it in; the
 * store then hands out its own managed instance, which stays the same object for as long as it
 * is stored, so setters on it change what later queries see. Deleting it makes isValid() false.
 */
public abstract class RealmObject implements RealmModel {

    static final int UNMANAGED = 0;
    static final int MANAGED = 1;
    static final int DELETED = 2;

    /** Transient, so Gson neither writes nor reads it. */
    transient volatile int realmState = UNMANAGED;

    /** False once the managed object has been deleted; unmanaged objects are always valid. */
    public final boolean isValid() {
        return realmState != DELETED;
    }

    public boolean isManaged() {
        return realmState != UNMANAGED;
    }

    /** Deletes this managed object from the store. Needs a running transaction. */
    public final void deleteFromRealm() {
        if (realmState == UNMANAGED) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        RealmStore.get().delete(Collections.singletonList(this));
    }

    /**
     * Calls the listener on this thread's looper after each committed transaction that changed,
     * deleted or relinked this object (or an object it links to).
     */
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (realmState == UNMANAGED) {
            throw new IllegalArgumentException("Only RealmObjects managed by Realm can be observed.");
        }
        RealmStore.get().addListener(this, listener, (owner, touched) -> touched.contains(owner));
    }
}
