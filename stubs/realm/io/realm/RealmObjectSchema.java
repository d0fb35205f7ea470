// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One class of a DynamicRealm: its fields and its objects. Adding a field gives every existing
 * object null in it; removing a field drops its values.
 */
public class RealmObjectSchema {

    /** Changes one object, for transform. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    static final class FieldInfo {
        final Class<?> type;
        final RealmObjectSchema linked;
        final boolean list;
        final Set<FieldAttribute> attributes;

        FieldInfo(Class<?> type, RealmObjectSchema linked, boolean list, Set<FieldAttribute> attributes) {
            this.type = type;
            this.linked = linked;
            this.list = list;
            this.attributes = attributes;
        }
    }

    private final String className;
    private final Map<String, FieldInfo> fields = new LinkedHashMap<>();
    private final List<DynamicRealmObject> objects = new ArrayList<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    private void checkNewField(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }

    private RealmObjectSchema put(String fieldName, FieldInfo info) {
        fields.put(fieldName, info);
        for (DynamicRealmObject obj : objects) {
            obj.init(fieldName, info.list ? new ArrayList<>() : null);
        }
        return this;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNewField(fieldName);
        if (fieldType == null) {
            throw new IllegalArgumentException("Non-null 'fieldType' required.");
        }
        Set<FieldAttribute> attrs = EnumSet.noneOf(FieldAttribute.class);
        attrs.addAll(Arrays.asList(attributes));
        if (attrs.contains(FieldAttribute.PRIMARY_KEY)) {
            for (FieldInfo f : fields.values()) {
                if (f.attributes.contains(FieldAttribute.PRIMARY_KEY)) {
                    throw new IllegalStateException(className + " already has a primary key.");
                }
            }
        }
        return put(fieldName, new FieldInfo(fieldType, null, false, Collections.unmodifiableSet(attrs)));
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        checkNewField(fieldName);
        return put(fieldName, new FieldInfo(null, objectSchema, false, Collections.emptySet()));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        checkNewField(fieldName);
        return put(fieldName, new FieldInfo(null, objectSchema, true, Collections.emptySet()));
    }

    public RealmObjectSchema removeField(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalStateException(fieldName + " does not exist.");
        }
        fields.remove(fieldName);
        for (DynamicRealmObject obj : objects) {
            obj.drop(fieldName);
        }
        return this;
    }

    /** Applies the function to every object of the class. */
    public RealmObjectSchema transform(Function function) {
        if (function != null) {
            for (DynamicRealmObject obj : new ArrayList<>(objects)) {
                function.apply(obj);
            }
        }
        return this;
    }
}
