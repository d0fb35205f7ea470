// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

import android.content.Context;
import android.os.Looper;

import io.realm.exceptions.RealmException;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point to the process-wide in-memory store. Each thread gets its own instance from
 * getDefaultInstance (counted, closed by as many close() calls), and all instances share the
 * same data. Writes happen inside executeTransaction, one thread at a time; an exception thrown
 * by the transaction rolls every change back.
 */
public class Realm implements Closeable {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Realm> THREAD_INSTANCE = new ThreadLocal<>();

    private final RealmConfiguration configuration;
    private final RealmStore store = RealmStore.get();
    private int openCount;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** The work done by executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
            if (defaultConfiguration == null) {
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
        }
    }

    /**
     * Installs the configuration getDefaultInstance uses. Nothing outlives the process, so a new
     * configuration (set once per application start) begins with an empty store.
     */
    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        if (configuration != defaultConfiguration) {
            RealmStore.get().reset();
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Realm realm = THREAD_INSTANCE.get();
        if (realm == null || realm.closed || realm.configuration != configuration) {
            realm = new Realm(configuration);
            THREAD_INSTANCE.set(realm);
        }
        realm.openCount++;
        return realm;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        Looper main = Looper.getMainLooper();
        if (!configuration.isAllowWritesOnUiThread() && main != null && main == Looper.myLooper()) {
            throw new RealmException("Running transactions on the UI thread has been disabled.");
        }
        store.beginTransaction();
        try {
            transaction.execute(this);
            store.commitTransaction();
        } catch (Throwable e) {
            if (store.inTransaction()) {
                store.cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    /** Stores a copy of the object (and of the objects it links to) and returns the stored copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        store.checkInTransaction();
        return (E) store.copyIn(model(object), false, new IdentityHashMap<>());
    }

    /**
     * Inserts the object, or overwrites every field of the stored object with the same primary
     * key, and returns the stored object.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        store.checkInTransaction();
        RealmObject o = model(object);
        checkHasPrimaryKey(o);
        return (E) store.copyIn(o, true, new IdentityHashMap<>());
    }

    /** copyToRealmOrUpdate for each object, in order; returns the stored objects. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkOpen();
        store.checkInTransaction();
        if (objects == null) {
            return new ArrayList<>();
        }
        Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            RealmObject o = model(object);
            checkHasPrimaryKey(o);
            stored.add((E) store.copyIn(o, true, done));
        }
        return stored;
    }

    /** Detached deep copies of stored objects; changing them does not touch the store. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add((E) store.copyOut(model(object), done));
        }
        return copies;
    }

    /** A detached deep copy of one stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        return (E) store.copyOut(model(realmObject), new IdentityHashMap<>());
    }

    public boolean isClosed() {
        return closed;
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        store.deleteClass(clazz);
    }

    /** Deletes every stored object. */
    public void deleteAll() {
        checkOpen();
        store.deleteAll();
    }

    /** Releases one getDefaultInstance() of this thread; the last one closes the instance. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        openCount--;
        if (openCount <= 0) {
            closed = true;
            if (THREAD_INSTANCE.get() == this) {
                THREAD_INSTANCE.remove();
            }
        }
    }

    private static RealmObject model(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " is not part of the schema for this Realm.");
        }
        return (RealmObject) object;
    }

    private static void checkHasPrimaryKey(RealmObject object) {
        if (ModelClassInfo.of(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass().getSimpleName());
        }
    }
}
