// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

/**
 * Called on the registering thread's looper after a committed transaction changed the watched
 * object or collection.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
