// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The live results of a query. The query runs again whenever the store has changed since the
 * last read (and on every read inside a transaction), so results follow inserts, deletes and
 * changed field values. Iterating walks a snapshot, so deleting while iterating is safe. The
 * results cannot be changed directly.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E>, RandomAccess {

    private final Class<E> clazz;
    private final RealmList<E> list;
    private final List<RealmQuery.Condition> conditions;
    private final List<RealmQuery.SortKey> sorts;

    private List<E> rows;
    private long rowsVersion;

    RealmResults(Class<E> clazz, RealmList<E> list, List<RealmQuery.Condition> conditions, List<RealmQuery.SortKey> sorts) {
        this.clazz = clazz;
        this.list = list;
        this.conditions = new ArrayList<>(conditions);
        this.sorts = new ArrayList<>(sorts);
    }

    private synchronized List<E> rows() {
        RealmStore store = RealmStore.get();
        long v = store.version();
        if (rows == null || v != rowsVersion || store.inTransaction()) {
            rows = RealmQuery.evaluate(clazz, list, conditions, sorts);
            rowsVersion = v;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    @Override
    public boolean isValid() {
        return list == null || list.isValid();
    }

    /** Deletes every object of the results from the store; false when there were none. */
    public boolean deleteAllFromRealm() {
        RealmStore.get().checkInTransaction();
        List<E> r = new ArrayList<>(rows());
        if (r.isEmpty()) {
            return false;
        }
        RealmStore.get().delete(asObjects(r));
        return true;
    }

    /** Deletes the last object of the results from the store; false when there were none. */
    public boolean deleteLastFromRealm() {
        RealmStore.get().checkInTransaction();
        List<E> r = rows();
        if (r.isEmpty()) {
            return false;
        }
        RealmStore.get().delete(asObjects(Collections.singletonList(r.get(r.size() - 1))));
        return true;
    }

    /**
     * Calls the listener on this thread's looper after a commit that changed which objects match,
     * their order, or one of the matching objects.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        final AtomicReference<List<E>> seen = new AtomicReference<>(new ArrayList<>(rows()));
        RealmStore.get().addListener(this, listener, (owner, touched) -> {
            List<E> now = new ArrayList<>(rows());
            boolean changed = !RealmStore.sameItems(seen.get(), now);
            if (!changed) {
                for (E e : now) {
                    if (touched.contains(e)) {
                        changed = true;
                        break;
                    }
                }
            }
            seen.set(now);
            return changed;
        });
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        RealmStore.get().removeListener(this, listener);
    }

    static List<RealmObject> asObjects(List<?> items) {
        List<RealmObject> objects = new ArrayList<>(items.size());
        for (Object o : items) {
            if (!(o instanceof RealmObject)) {
                throw new IllegalArgumentException("Only stored objects can be deleted from Realm.");
            }
            objects.add((RealmObject) o);
        }
        return objects;
    }
}
