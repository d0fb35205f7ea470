// Stand-in for Realm Java (io.realm.exceptions): only the members this app calls; not the library's code.
package io.realm.exceptions;

/**
 * Thrown when the store cannot handle a model class or object.
 */
public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
