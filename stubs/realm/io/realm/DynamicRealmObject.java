// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * One object of a DynamicRealm, read and written by field name.
 */
public class DynamicRealmObject {

    private final RealmObjectSchema schema;
    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(RealmObjectSchema schema) {
        this.schema = schema;
    }

    void init(String fieldName, Object value) {
        values.put(fieldName, value);
    }

    void drop(String fieldName) {
        values.remove(fieldName);
    }

    private void checkField(String fieldName) {
        if (!schema.hasField(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist: " + fieldName);
        }
    }

    public void set(String fieldName, Object value) {
        checkField(fieldName);
        values.put(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        checkField(fieldName);
        values.put(fieldName, value);
    }

    public String getString(String fieldName) {
        checkField(fieldName);
        Object value = values.get(fieldName);
        return value == null ? null : value.toString();
    }

    /** The value as a float; 0 when it is null. */
    public float getFloat(String fieldName) {
        checkField(fieldName);
        Object value = values.get(fieldName);
        if (value == null) {
            return 0f;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not contain a float.");
    }
}
