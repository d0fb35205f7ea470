// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the store knows about one model class, read by reflection: its stored fields (every
 * instance field below RealmObject that is not static, transient or @Ignore), the @PrimaryKey
 * field if any, and its no-argument constructor.
 */
final class ModelClassInfo {

    private static final Map<Class<?>, ModelClassInfo> CACHE = new ConcurrentHashMap<>();

    final Class<?> type;
    final List<Field> fields;
    final Field primaryKey;
    private final Map<String, Field> byName;
    private final Constructor<?> constructor;

    private ModelClassInfo(Class<?> type) {
        this.type = type;
        List<Field> found = new ArrayList<>();
        Map<String, Field> names = new LinkedHashMap<>();
        Field pk = null;
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                f.setAccessible(true);
                found.add(f);
                names.putIfAbsent(f.getName(), f);
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    pk = f;
                }
            }
        }
        this.fields = Collections.unmodifiableList(found);
        this.byName = names;
        this.primaryKey = pk;
        try {
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            this.constructor = ctor;
        } catch (NoSuchMethodException e) {
            throw new RealmException("Class " + type.getName() + " must declare a constructor without arguments", e);
        }
    }

    static ModelClassInfo of(Class<?> type) {
        if (type == null || !RealmObject.class.isAssignableFrom(type) || type == RealmObject.class) {
            throw new IllegalArgumentException((type == null ? "null" : type.getSimpleName())
                    + " is not part of the schema for this Realm.");
        }
        ModelClassInfo info = CACHE.get(type);
        if (info == null) {
            info = new ModelClassInfo(type);
            CACHE.put(type, info);
        }
        return info;
    }

    Field field(String name) {
        Field f = byName.get(name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + type.getSimpleName() + "'.");
        }
        return f;
    }

    RealmObject newInstance() {
        try {
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + type.getName(), e);
        }
    }

    static Object get(Field f, Object target) {
        try {
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not read field " + f.getName(), e);
        }
    }

    static void set(Field f, Object target, Object value) {
        try {
            if (value == null && f.getType().isPrimitive()) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + f.getName() + "' to null.");
            }
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not write field " + f.getName(), e);
        }
    }

    Object primaryKeyOf(Object target) {
        return get(primaryKey, target);
    }

    static boolean isList(Field f) {
        return RealmList.class.isAssignableFrom(f.getType());
    }
}
