// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

/**
 * A list field of a model class. Unmanaged it is a plain list (Gson fills it through the
 * no-argument constructor and add). Managed, it belongs to a stored object: changing it needs a
 * transaction, and objects added to it are copied into the store first (upserted when they have a
 * primary key).
 */
public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E>, RandomAccess {

    private final ArrayList<E> items = new ArrayList<>();
    /** The stored object this list belongs to; null while unmanaged. */
    private transient RealmObject owner;

    public RealmList() {
    }

    void attach(RealmObject owner) {
        this.owner = owner;
    }

    public boolean isManaged() {
        return owner != null;
    }

    @Override
    public boolean isValid() {
        return owner == null || owner.isValid();
    }

    @Override
    public synchronized E get(int location) {
        return items.get(location);
    }

    @Override
    public synchronized int size() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    private E adopt(E element) {
        RealmStore store = RealmStore.get();
        store.checkInTransaction();
        return (E) store.adopt(element);
    }

    @Override
    public void add(int location, E element) {
        if (owner != null) {
            element = adopt(element);
        }
        synchronized (this) {
            items.add(location, element);
            modCount++;
        }
        changed();
    }

    @Override
    public E set(int location, E element) {
        if (owner != null) {
            element = adopt(element);
        }
        E old;
        synchronized (this) {
            old = items.set(location, element);
        }
        changed();
        return old;
    }

    @Override
    public E remove(int location) {
        if (owner != null) {
            RealmStore.get().checkInTransaction();
        }
        E old;
        synchronized (this) {
            old = items.remove(location);
            modCount++;
        }
        changed();
        return old;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public void clear() {
        if (owner != null) {
            RealmStore.get().checkInTransaction();
        }
        synchronized (this) {
            items.clear();
            modCount++;
        }
        changed();
    }

    @Override
    public Iterator<E> iterator() {
        if (owner == null) {
            return super.iterator();
        }
        // A managed list may be changed by a transaction on another thread: iterate a copy.
        return Collections.unmodifiableList(rawCopy()).iterator();
    }

    private void changed() {
        if (owner != null) {
            RealmStore.get().listChanged();
        }
    }

    /** The first element; IndexOutOfBoundsException when the list is empty. */
    public E first() {
        synchronized (this) {
            if (!items.isEmpty()) {
                return items.get(0);
            }
        }
        throw new IndexOutOfBoundsException("The list is empty.");
    }

    private void checkManaged() {
        if (owner == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
    }

    /** The elements sorted by one field, as live results. Managed lists only. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        checkManaged();
        return where().sort(fieldName, sortOrder).findAll();
    }

    /** A query over the elements of this list. Managed lists only. */
    public RealmQuery<E> where() {
        checkManaged();
        return new RealmQuery<>(this);
    }

    /** Calls the listener after a commit that changed this list or one of its objects. */
    public void addChangeListener(RealmChangeListener<RealmList<E>> listener) {
        if (owner == null) {
            throw new IllegalStateException("RealmList does not support change listeners in unmanaged mode.");
        }
        RealmStore.get().addListener(this, listener, (list, touched) ->
                touched.contains(owner) || !owner.isValid());
    }

    public void removeChangeListener(RealmChangeListener<RealmList<E>> listener) {
        RealmStore.get().removeListener(this, listener);
    }

    // ----- store access, no transaction checks -----

    @SuppressWarnings("unchecked")
    synchronized List<Object> rawCopyObjects() {
        return new ArrayList<>((List<Object>) items);
    }

    synchronized List<E> rawCopy() {
        return new ArrayList<>(items);
    }

    @SuppressWarnings("unchecked")
    synchronized void rawReplace(Collection<?> newItems) {
        items.clear();
        items.addAll((Collection<? extends E>) newItems);
        modCount++;
    }

    synchronized void rawRemoveAll(Set<RealmObject> gone) {
        if (items.removeIf(gone::contains)) {
            modCount++;
        }
    }
}
