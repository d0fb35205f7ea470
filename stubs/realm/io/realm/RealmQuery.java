// Stand-in for Realm Java (io.realm): only the members this app calls; not the library's code.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * A query over the stored objects of one class, or over the objects of a managed RealmList.
 * Conditions compare the named fields of the model classes (read by reflection); all of them
 * must hold. Nothing is read until findFirst, findAll or count.
 */
public class RealmQuery<E> {

    private static final int EQUAL = 0;
    private static final int IS_NULL = 1;
    private static final int NOT_NULL = 2;

    static final class Condition {
        final String field;
        final int kind;
        final Object value;

        Condition(String field, int kind, Object value) {
            this.field = field;
            this.kind = kind;
            this.value = value;
        }

        boolean test(Object element) {
            Object actual = ModelClassInfo.get(fieldOf(element, field), element);
            switch (kind) {
                case IS_NULL:
                    return actual == null;
                case NOT_NULL:
                    return actual != null;
                default:
                    return valuesEqual(actual, value);
            }
        }
    }

    static final class SortKey {
        final String field;
        final Sort order;

        SortKey(String field, Sort order) {
            this.field = field;
            this.order = order;
        }
    }

    private final Class<E> clazz;
    private final RealmList<E> list;
    private final List<Condition> conditions;
    private final List<SortKey> sorts;

    RealmQuery(Class<E> clazz) {
        ModelClassInfo.of(clazz);
        this.clazz = clazz;
        this.list = null;
        this.conditions = new ArrayList<>();
        this.sorts = new ArrayList<>();
    }

    RealmQuery(RealmList<E> list) {
        this.clazz = null;
        this.list = list;
        this.conditions = new ArrayList<>();
        this.sorts = new ArrayList<>();
    }

    /** Checks the field against the queried class when it is known (list queries check per element). */
    private Field checkField(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty 'fieldName' required.");
        }
        return clazz == null ? null : ModelClassInfo.of(clazz).field(fieldName);
    }

    private static boolean isIntegral(Class<?> type) {
        return type == Integer.class || type == int.class || type == Long.class || type == long.class
                || type == Short.class || type == short.class || type == Byte.class || type == byte.class;
    }

    private static IllegalArgumentException mismatch(Field f, String given) {
        return new IllegalArgumentException("Field '" + f.getName() + "': type mismatch. Was " + given
                + ", expected " + f.getType().getSimpleName() + ".");
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field f = checkField(fieldName);
        if (f != null && f.getType() != String.class) {
            throw mismatch(f, "String");
        }
        conditions.add(new Condition(fieldName, EQUAL, value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field f = checkField(fieldName);
        if (f != null && !isIntegral(f.getType())) {
            throw mismatch(f, "Integer");
        }
        conditions.add(new Condition(fieldName, EQUAL, value));
        return this;
    }

    public RealmQuery<E> isNull(String fieldName) {
        Field f = checkField(fieldName);
        if (f != null && f.getType().isPrimitive()) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not nullable.");
        }
        conditions.add(new Condition(fieldName, IS_NULL, null));
        return this;
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        Field f = checkField(fieldName);
        if (f != null && f.getType().isPrimitive()) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not nullable.");
        }
        conditions.add(new Condition(fieldName, NOT_NULL, null));
        return this;
    }

    /** Orders the results by the field; several calls sort by the first field, then the next. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field f = checkField(fieldName);
        if (f != null && (RealmObject.class.isAssignableFrom(f.getType()) || ModelClassInfo.isList(f))) {
            throw new IllegalArgumentException("Sorting is not supported on link field '" + fieldName + "'.");
        }
        if (sortOrder == null) {
            throw new IllegalArgumentException("Non-null 'sortOrder' required.");
        }
        sorts.add(new SortKey(fieldName, sortOrder));
        return this;
    }

    /** The first matching object in result order, or null. */
    public E findFirst() {
        List<E> rows = evaluate(clazz, list, conditions, sorts);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Live results: they follow later changes to the store. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, list, conditions, sorts);
    }

    public long count() {
        return evaluate(clazz, list, conditions, Collections.emptyList()).size();
    }

    // ----- evaluation -----

    @SuppressWarnings("unchecked")
    static <E> List<E> evaluate(Class<E> clazz, RealmList<E> list, List<Condition> conditions, List<SortKey> sorts) {
        List<Object> source;
        if (list != null) {
            source = list.isValid() ? list.rawCopyObjects() : new ArrayList<>();
        } else {
            source = new ArrayList<>(RealmStore.get().table(clazz));
        }
        List<E> rows = new ArrayList<>(source.size());
        outer:
        for (Object element : source) {
            if (element instanceof RealmObject && !((RealmObject) element).isValid()) {
                continue;
            }
            for (Condition c : conditions) {
                if (!c.test(element)) {
                    continue outer;
                }
            }
            rows.add((E) element);
        }
        if (!sorts.isEmpty()) {
            Comparator<Object> order = null;
            for (SortKey key : sorts) {
                Comparator<Object> byKey = (a, b) -> compareValues(
                        ModelClassInfo.get(fieldOf(a, key.field), a), ModelClassInfo.get(fieldOf(b, key.field), b));
                if (key.order == Sort.DESCENDING) {
                    byKey = byKey.reversed();
                }
                order = order == null ? byKey : order.thenComparing(byKey);
            }
            rows.sort((Comparator<? super E>) order);
        }
        return rows;
    }

    static Field fieldOf(Object element, String name) {
        if (element == null) {
            throw new IllegalArgumentException("Cannot query field '" + name + "' of a null element.");
        }
        return ModelClassInfo.of(element.getClass()).field(name);
    }

    static boolean valuesEqual(Object actual, Object expected) {
        if (actual instanceof Number && expected instanceof Number) {
            return ((Number) actual).longValue() == ((Number) expected).longValue();
        }
        return Objects.equals(actual, expected);
    }

    /** Null sorts before every value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }
}
