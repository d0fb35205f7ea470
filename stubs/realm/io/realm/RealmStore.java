// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The one in-memory store of the process, shared by every Realm instance on every thread. It
 * holds the managed objects of each model class in insertion order. One thread at a time may
 * write (the write lock is the transaction); reads never wait for it. A transaction keeps a
 * snapshot of every managed object so that it can be rolled back, and so that the commit knows
 * which objects changed for the change listeners.
 */
final class RealmStore {

    private static final RealmStore INSTANCE = new RealmStore();

    static RealmStore get() {
        return INSTANCE;
    }

    private final ReentrantLock writeLock = new ReentrantLock();
    /** Guards tables. */
    private final Object data = new Object();
    private final Map<Class<?>, ArrayList<RealmObject>> tables = new HashMap<>();
    /** Raised on every write and commit; collections re-run their query when it moves. */
    private final AtomicLong version = new AtomicLong();
    /** State at the start of the running transaction; touched only by the writing thread. */
    private Snapshot snapshot;
    private final List<Hook> hooks = new ArrayList<>();

    private RealmStore() {
    }

    // ----- transactions -----

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    long version() {
        return version.get();
    }

    private void changed() {
        version.incrementAndGet();
    }

    void beginTransaction() {
        if (inTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        try {
            snapshot = takeSnapshot();
        } catch (RuntimeException e) {
            writeLock.unlock();
            throw e;
        }
    }

    void commitTransaction() {
        checkInTransaction();
        Set<RealmObject> touched;
        try {
            touched = diff(snapshot);
        } finally {
            snapshot = null;
            changed();
            writeLock.unlock();
        }
        if (!touched.isEmpty()) {
            notifyHooks(touched);
        }
    }

    void cancelTransaction() {
        checkInTransaction();
        try {
            restore(snapshot);
        } finally {
            snapshot = null;
            changed();
            writeLock.unlock();
        }
    }

    /**
     * Empties the store, as a new process would find it. Objects stored so far become invalid and
     * their listeners are dropped.
     */
    void reset() {
        synchronized (data) {
            for (RealmObject o : allObjectsUnlocked()) {
                o.realmState = RealmObject.DELETED;
            }
            tables.clear();
        }
        synchronized (hooks) {
            hooks.clear();
        }
        changed();
    }

    // ----- reading -----

    /** A copy of the objects of one class, in insertion order. */
    List<RealmObject> table(Class<?> type) {
        synchronized (data) {
            ArrayList<RealmObject> t = tables.get(type);
            return t == null ? new ArrayList<>() : new ArrayList<>(t);
        }
    }

    private RealmObject findByPrimaryKey(ModelClassInfo info, Object key) {
        synchronized (data) {
            ArrayList<RealmObject> t = tables.get(info.type);
            if (t != null) {
                for (RealmObject o : t) {
                    if (keysEqual(key, info.primaryKeyOf(o))) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    private static boolean keysEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    // ----- writing -----

    /**
     * Copies an unmanaged object (and every object it links to) into the store and returns the
     * managed object. With update, an object whose primary key is already stored gets all its
     * fields overwritten and keeps its identity; without it, that is an error. Objects already
     * managed are returned as they are.
     */
    RealmObject copyIn(RealmObject source, boolean update, Map<RealmObject, RealmObject> done) {
        if (source.isManaged()) {
            if (!source.isValid()) {
                throw new IllegalArgumentException("Only valid managed objects can be copied into Realm: the object was deleted.");
            }
            return source;
        }
        RealmObject already = done.get(source);
        if (already != null) {
            return already;
        }
        ModelClassInfo info = ModelClassInfo.of(source.getClass());
        RealmObject target = null;
        if (info.primaryKey != null) {
            target = findByPrimaryKey(info, info.primaryKeyOf(source));
            if (target != null && !update) {
                throw new RealmException("Primary key value already exists: " + info.primaryKeyOf(source)
                        + " (" + info.type.getSimpleName() + ")");
            }
        }
        if (target == null) {
            target = info.newInstance();
            target.realmState = RealmObject.MANAGED;
            synchronized (data) {
                tables.computeIfAbsent(info.type, k -> new ArrayList<>()).add(target);
            }
        }
        done.put(source, target);
        for (Field f : info.fields) {
            Object value = ModelClassInfo.get(f, source);
            if (ModelClassInfo.isList(f)) {
                RealmList<Object> list = managedList(f, target);
                List<Object> items = value == null ? Collections.emptyList() : ((RealmList<?>) value).rawCopyObjects();
                List<Object> adopted = new ArrayList<>(items.size());
                for (Object item : items) {
                    adopted.add(item instanceof RealmObject ? copyIn((RealmObject) item, update, done) : item);
                }
                list.rawReplace(adopted);
            } else if (value instanceof RealmObject) {
                ModelClassInfo.set(f, target, copyIn((RealmObject) value, update, done));
            } else if (value instanceof Date) {
                ModelClassInfo.set(f, target, new Date(((Date) value).getTime()));
            } else {
                ModelClassInfo.set(f, target, value);
            }
        }
        changed();
        return target;
    }

    /** The managed list held by a field of a managed object, created when missing. */
    @SuppressWarnings("unchecked")
    private RealmList<Object> managedList(Field f, RealmObject owner) {
        RealmList<Object> list = (RealmList<Object>) ModelClassInfo.get(f, owner);
        if (list == null || !list.isManaged()) {
            list = new RealmList<>();
            list.attach(owner);
            ModelClassInfo.set(f, owner, list);
        }
        return list;
    }

    /** What a managed list stores when it is handed an element. */
    Object adopt(Object element) {
        if (element instanceof RealmObject) {
            RealmObject o = (RealmObject) element;
            boolean update = !o.isManaged() && ModelClassInfo.of(o.getClass()).primaryKey != null;
            return copyIn(o, update, new IdentityHashMap<>());
        }
        return element;
    }

    void listChanged() {
        changed();
    }

    /** Deletes the given managed objects; links to them become null and lists drop them. */
    void delete(Collection<? extends RealmObject> objects) {
        checkInTransaction();
        Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        synchronized (data) {
            for (RealmObject o : objects) {
                if (o == null || !o.isManaged()) {
                    throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
                }
                if (!o.isValid()) {
                    throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
                }
                ArrayList<RealmObject> t = tables.get(o.getClass());
                if (t != null) {
                    removeIdentity(t, o);
                }
                o.realmState = RealmObject.DELETED;
                gone.add(o);
            }
        }
        dropLinks(gone);
        changed();
    }

    void deleteClass(Class<?> type) {
        checkInTransaction();
        ModelClassInfo.of(type);
        List<RealmObject> all = table(type);
        if (!all.isEmpty()) {
            delete(all);
        }
    }

    void deleteAll() {
        checkInTransaction();
        List<RealmObject> all = new ArrayList<>();
        synchronized (data) {
            for (ArrayList<RealmObject> t : tables.values()) {
                all.addAll(t);
            }
        }
        if (!all.isEmpty()) {
            delete(all);
        }
    }

    private static void removeIdentity(List<?> list, Object o) {
        for (Iterator<?> it = list.iterator(); it.hasNext(); ) {
            if (it.next() == o) {
                it.remove();
                return;
            }
        }
    }

    private void dropLinks(Set<RealmObject> gone) {
        for (RealmObject o : allObjects()) {
            ModelClassInfo info = ModelClassInfo.of(o.getClass());
            for (Field f : info.fields) {
                Object value = ModelClassInfo.get(f, o);
                if (value instanceof RealmList) {
                    ((RealmList<?>) value).rawRemoveAll(gone);
                } else if (value instanceof RealmObject && gone.contains(value)) {
                    ModelClassInfo.set(f, o, null);
                }
            }
        }
    }

    private List<RealmObject> allObjects() {
        List<RealmObject> all = new ArrayList<>();
        synchronized (data) {
            for (ArrayList<RealmObject> t : tables.values()) {
                all.addAll(t);
            }
        }
        return all;
    }

    // ----- detached copies -----

    /** A deep, unmanaged copy of a managed object, sharing copies of objects linked twice. */
    RealmObject copyOut(RealmObject source, Map<RealmObject, RealmObject> done) {
        if (!source.isManaged() || !source.isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        RealmObject already = done.get(source);
        if (already != null) {
            return already;
        }
        ModelClassInfo info = ModelClassInfo.of(source.getClass());
        RealmObject copy = info.newInstance();
        done.put(source, copy);
        for (Field f : info.fields) {
            Object value = ModelClassInfo.get(f, source);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : ((RealmList<?>) value).rawCopyObjects()) {
                    list.add(item instanceof RealmObject ? copyOut((RealmObject) item, done) : item);
                }
                value = list;
            } else if (value instanceof RealmObject) {
                value = copyOut((RealmObject) value, done);
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            ModelClassInfo.set(f, copy, value);
        }
        return copy;
    }

    // ----- snapshot, rollback and change detection -----

    private static final class ListState {
        final RealmList<?> list;
        final List<Object> items;

        ListState(RealmList<?> list) {
            this.list = list;
            this.items = list.rawCopyObjects();
        }
    }

    private static final class Snapshot {
        final Map<Class<?>, ArrayList<RealmObject>> tables = new HashMap<>();
        final Map<RealmObject, Object[]> values = new IdentityHashMap<>();
    }

    private Snapshot takeSnapshot() {
        Snapshot s = new Snapshot();
        synchronized (data) {
            for (Map.Entry<Class<?>, ArrayList<RealmObject>> e : tables.entrySet()) {
                s.tables.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
        for (ArrayList<RealmObject> t : s.tables.values()) {
            for (RealmObject o : t) {
                s.values.put(o, readValues(o));
            }
        }
        return s;
    }

    private static Object[] readValues(RealmObject o) {
        List<Field> fields = ModelClassInfo.of(o.getClass()).fields;
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object v = ModelClassInfo.get(fields.get(i), o);
            if (v instanceof RealmList) {
                v = new ListState((RealmList<?>) v);
            } else if (v instanceof Date) {
                v = new Date(((Date) v).getTime());
            }
            values[i] = v;
        }
        return values;
    }

    private void restore(Snapshot s) {
        synchronized (data) {
            for (RealmObject o : allObjectsUnlocked()) {
                if (!s.values.containsKey(o)) {
                    o.realmState = RealmObject.DELETED;
                }
            }
            tables.clear();
            for (Map.Entry<Class<?>, ArrayList<RealmObject>> e : s.tables.entrySet()) {
                tables.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
        for (Map.Entry<RealmObject, Object[]> e : s.values.entrySet()) {
            RealmObject o = e.getKey();
            o.realmState = RealmObject.MANAGED;
            List<Field> fields = ModelClassInfo.of(o.getClass()).fields;
            Object[] values = e.getValue();
            for (int i = 0; i < values.length; i++) {
                Object v = values[i];
                if (v instanceof ListState) {
                    ListState ls = (ListState) v;
                    ls.list.rawReplace(ls.items);
                    v = ls.list;
                }
                ModelClassInfo.set(fields.get(i), o, v);
            }
        }
    }

    private List<RealmObject> allObjectsUnlocked() {
        List<RealmObject> all = new ArrayList<>();
        for (ArrayList<RealmObject> t : tables.values()) {
            all.addAll(t);
        }
        return all;
    }

    /**
     * The objects the transaction inserted, deleted or changed, plus the objects that link
     * directly to one of those.
     */
    private Set<RealmObject> diff(Snapshot s) {
        Set<RealmObject> touched = Collections.newSetFromMap(new IdentityHashMap<>());
        List<RealmObject> now = allObjects();
        for (RealmObject o : now) {
            Object[] before = s.values.get(o);
            if (before == null || !sameValues(before, readValues(o))) {
                touched.add(o);
            }
        }
        for (RealmObject o : s.values.keySet()) {
            if (!o.isValid()) {
                touched.add(o);
            }
        }
        if (touched.isEmpty()) {
            return touched;
        }
        List<RealmObject> linking = new ArrayList<>();
        for (RealmObject o : now) {
            if (touched.contains(o)) {
                continue;
            }
            for (Field f : ModelClassInfo.of(o.getClass()).fields) {
                Object v = ModelClassInfo.get(f, o);
                if (v instanceof RealmObject && touched.contains(v)) {
                    linking.add(o);
                    break;
                }
                if (v instanceof RealmList && containsAny(((RealmList<?>) v).rawCopyObjects(), touched)) {
                    linking.add(o);
                    break;
                }
            }
        }
        touched.addAll(linking);
        return touched;
    }

    private static boolean containsAny(List<Object> items, Set<RealmObject> set) {
        for (Object item : items) {
            if (item instanceof RealmObject && set.contains(item)) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameValues(Object[] a, Object[] b) {
        for (int i = 0; i < a.length; i++) {
            Object x = a[i];
            Object y = b[i];
            if (x instanceof ListState && y instanceof ListState) {
                if (((ListState) x).list != ((ListState) y).list || !sameItems(((ListState) x).items, ((ListState) y).items)) {
                    return false;
                }
            } else if (x instanceof RealmObject || y instanceof RealmObject) {
                if (x != y) {
                    return false;
                }
            } else if (!Objects.equals(x, y)) {
                return false;
            }
        }
        return true;
    }

    static boolean sameItems(List<?> a, List<?> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            Object x = a.get(i);
            Object y = b.get(i);
            if (x instanceof RealmObject ? x != y : !Objects.equals(x, y)) {
                return false;
            }
        }
        return true;
    }

    // ----- change listeners -----

    /** Decides, on the listener's thread, whether a commit concerns the watched owner. */
    interface Watch {
        /** Returns true when the listener should be called for this commit. */
        boolean concerns(Object owner, Set<RealmObject> touched);
    }

    private static final class Hook {
        final WeakReference<Object> owner;
        final RealmChangeListener<Object> listener;
        final Watch watch;
        final Handler handler;

        Hook(Object owner, RealmChangeListener<Object> listener, Watch watch, Handler handler) {
            this.owner = new WeakReference<>(owner);
            this.listener = listener;
            this.watch = watch;
            this.handler = handler;
        }
    }

    /**
     * Registers a listener for the owner (an object, list or results). It is called on the
     * calling thread's looper, so that thread must have one.
     */
    @SuppressWarnings("unchecked")
    void addListener(Object owner, RealmChangeListener<?> listener, Watch watch) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        synchronized (hooks) {
            hooks.add(new Hook(owner, (RealmChangeListener<Object>) listener, watch, new Handler(looper)));
        }
    }

    void removeListener(Object owner, RealmChangeListener<?> listener) {
        synchronized (hooks) {
            for (Iterator<Hook> it = hooks.iterator(); it.hasNext(); ) {
                Hook h = it.next();
                Object o = h.owner.get();
                if (o == null || (o == owner && h.listener == listener)) {
                    it.remove();
                }
            }
        }
    }

    private void notifyHooks(Set<RealmObject> touched) {
        List<Hook> live = new ArrayList<>();
        synchronized (hooks) {
            for (Iterator<Hook> it = hooks.iterator(); it.hasNext(); ) {
                Hook h = it.next();
                if (h.owner.get() == null) {
                    it.remove();
                } else {
                    live.add(h);
                }
            }
        }
        for (Hook h : live) {
            h.handler.post(() -> {
                Object owner = h.owner.get();
                boolean registered;
                synchronized (hooks) {
                    registered = hooks.contains(h);
                }
                if (owner != null && registered && h.watch.concerns(owner, touched)) {
                    h.listener.onChange(owner);
                }
            });
        }
    }
}
