/*
 * Stand-in for ObjectBox 3.2.0 (io.objectbox:objectbox-java), used only by the arm-store profile: the
 * JVM native library ObjectBox needs is served for x86_64 only. Keeps the app's objects in memory.
 * A condition reads the property's value from the object itself: the field of the property's name (the
 * stored value through the property's converter when it has one); a relation's target id property
 * (say dateId) reads the target id of the ToOne field of the same name less "Id" (date).
 */
package io.objectbox;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.PropertyQueryCondition;
import io.objectbox.relation.ToOne;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class Property<ENTITY> implements Serializable {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    public final EntityInfo<ENTITY> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final boolean isVirtual;
    public final String dbName;
    public final Class<? extends PropertyConverter> converterClass;
    public final Class<?> customType;
    private transient PropertyConverter<Object, Object> converter;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        this(entity, ordinal, id, type, name, false, isVirtual, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
            String dbName) {
        this(entity, ordinal, id, type, name, isId, dbName, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
            String dbName, Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this(entity, ordinal, id, type, name, isId, false, dbName, converterClass, customType);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
            boolean isVirtual, String dbName, Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.isVirtual = isVirtual;
        this.dbName = dbName;
        this.converterClass = converterClass;
        this.customType = customType;
    }

    /**
     * Each condition here is a Java predicate that Query runs on the stored objects, where
     * ObjectBox builds a native condition for its database engine to evaluate. A null value never
     * matches any of these conditions, notEqual included.
     */
    public PropertyQueryCondition<ENTITY> equal(String value) {
        return new PropertyQueryCondition<>(this, v -> v != null && v.equals(value));
    }

    public PropertyQueryCondition<ENTITY> notEqual(String value) {
        return new PropertyQueryCondition<>(this, v -> v != null && !v.equals(value));
    }

    public PropertyQueryCondition<ENTITY> oneOf(String[] values) {
        List<String> list = Arrays.asList(values);
        return new PropertyQueryCondition<>(this, v -> v != null && list.contains(v));
    }

    public PropertyQueryCondition<ENTITY> equal(boolean value) {
        return equal(value ? 1L : 0L);
    }

    public PropertyQueryCondition<ENTITY> equal(int value) {
        return equal((long) value);
    }

    public PropertyQueryCondition<ENTITY> equal(long value) {
        return new PropertyQueryCondition<>(this, v -> v != null && asLong(v) == value);
    }

    public PropertyQueryCondition<ENTITY> notEqual(long value) {
        return new PropertyQueryCondition<>(this, v -> v != null && asLong(v) != value);
    }

    public PropertyQueryCondition<ENTITY> greater(long value) {
        return new PropertyQueryCondition<>(this, v -> v != null && asLong(v) > value);
    }

    public PropertyQueryCondition<ENTITY> less(long value) {
        return new PropertyQueryCondition<>(this, v -> v != null && asLong(v) < value);
    }

    public PropertyQueryCondition<ENTITY> between(long lower, long upper) {
        return new PropertyQueryCondition<>(this, v -> v != null && asLong(v) >= lower && asLong(v) <= upper);
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Property \"" + name + "\" (ID: " + id + ")";
    }

    /** The value a condition sees: the stored form (converted), a target id for a relation's id property. */
    @SuppressWarnings("unchecked")
    public Object valueOf(Object object) {
        Field field = field(object.getClass(), name);
        if (field == null && name.endsWith("Id")) {
            Field relation = field(object.getClass(), name.substring(0, name.length() - 2));
            if (relation != null && ToOne.class.isAssignableFrom(relation.getType())) {
                ToOne<?> toOne = (ToOne<?>) read(relation, object);
                return toOne == null ? 0L : toOne.getTargetId();
            }
        }
        if (field == null) {
            throw new IllegalStateException("no field " + name + " in " + object.getClass());
        }
        Object value = read(field, object);
        if (value != null && converterClass != null) {
            if (converter == null) {
                try {
                    converter = (PropertyConverter<Object, Object>) converterClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            value = converter.convertToDatabaseValue(value);
        }
        return value;
    }

    /** Numbers, booleans (1/0) and dates (ms) compared as longs. */
    public static long asLong(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof java.util.Date) {
            return ((java.util.Date) value).getTime();
        }
        return ((Number) value).longValue();
    }

    /** The instance fields of a class and its superclasses. */
    static List<Field> fieldsOf(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = t; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
            }
            return fields;
        });
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fieldsOf(type)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setValue(Object object, String name, long id) {
        Field field = Objects.requireNonNull(field(object.getClass(), name), name);
        try {
            field.set(object, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setValueIfPresent(Object object, String name, Object value) {
        Field field = field(object.getClass(), name);
        if (field != null) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
