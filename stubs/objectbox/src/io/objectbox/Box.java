/*
 * Stand-in for ObjectBox 3.2.0 (io.objectbox:objectbox-java), used only by the arm-store profile: the
 * JVM native library ObjectBox needs is served for x86_64 only. Keeps the app's objects in memory.
 * put keeps a copy of the object's stored properties (its relations' new targets are put first, like the
 * generated cursors do) and gives it the next id when its id is 0; reads give new objects made the way
 * ObjectBox makes them (no-argument constructor, stored properties set, relations by target id), in id order.
 */
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public BoxStore getStore() {
        return store;
    }

    public Class<T> getEntityClass() {
        return entityInfo.getEntityClass();
    }

    public long getId(T entity) {
        return entityInfo.getIdGetter().getId(entity);
    }

    public T get(long id) {
        synchronized (store) {
            T stored = objects.get(id);
            return stored == null ? null : internalCopy(stored);
        }
    }

    public List<T> getAll() {
        synchronized (store) {
            List<T> all = new ArrayList<>(objects.size());
            for (T stored : objects.values()) {
                all.add(internalCopy(stored));
            }
            return all;
        }
    }

    /** The stored objects in id order (the stand-in's own, for queries: never handed to the app). */
    public List<T> internalStored() {
        synchronized (store) {
            return new ArrayList<>(objects.values());
        }
    }

    /**
     * A new object of the entity class with the stored properties of the given one: the way ObjectBox reads an
     * object (its no-argument constructor; the fields the entity info names; relations by target id).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public T internalCopy(T from) {
        T copy;
        try {
            java.lang.reflect.Constructor<T> constructor = entityInfo.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            copy = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no no-argument constructor in " + entityInfo.getEntityClass(), e);
        }
        Class<?> type = entityInfo.getEntityClass();
        for (Property<T> property : entityInfo.getAllProperties()) {
            Field field = Property.field(type, property.name);
            if (field != null) {
                try {
                    field.set(copy, field.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        for (Field field : Property.fieldsOf(type)) {
            if (ToOne.class.isAssignableFrom(field.getType())) {
                ToOne toOne = (ToOne) Property.read(field, from);
                if (toOne != null) {
                    try {
                        field.set(copy, toOne.internalCopyFor(copy));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        Property.setValueIfPresent(copy, "__boxStore", store);
        return copy;
    }

    public long count() {
        synchronized (store) {
            return objects.size();
        }
    }

    public long put(T entity) {
        synchronized (store) {
            putTargets(entity);
            long id = getId(entity);
            if (id == 0) {
                id = ++lastId;
                Property.setValue(entity, entityInfo.getIdProperty().name, id);
            } else if (id > lastId) {
                lastId = id;
            }
            Property.setValueIfPresent(entity, "__boxStore", store);
            objects.put(id, internalCopy(entity));
            return id;
        }
    }

    @SafeVarargs
    public final void put(T... entities) {
        put(Arrays.asList(entities));
    }

    public void put(Collection<T> entities) {
        synchronized (store) {
            for (T entity : entities) {
                put(entity);
            }
        }
    }

    /** Puts the new targets (id 0) of the object's to-one relations, as the generated cursors do. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void putTargets(T entity) {
        for (Field field : Property.fieldsOf(entity.getClass())) {
            if (ToOne.class.isAssignableFrom(field.getType())) {
                ToOne toOne = (ToOne) Property.read(field, entity);
                if (toOne != null && toOne.internalRequiresPutTarget()) {
                    Object target = toOne.getTarget();
                    store.boxFor((Class) toOne.getTargetClass()).put(target);
                }
            }
        }
    }

    public boolean remove(long id) {
        synchronized (store) {
            return objects.remove(id) != null;
        }
    }

    public void remove(long... ids) {
        synchronized (store) {
            for (long id : ids) {
                objects.remove(id);
            }
        }
    }

    public void removeByIds(Collection<Long> ids) {
        synchronized (store) {
            for (Long id : ids) {
                objects.remove(id);
            }
        }
    }

    public boolean remove(T entity) {
        return remove(getId(entity));
    }

    @SafeVarargs
    public final void remove(T... entities) {
        remove(Arrays.asList(entities));
    }

    public void remove(Collection<T> entities) {
        synchronized (store) {
            for (T entity : entities) {
                remove(entity);
            }
        }
    }

    public void removeAll() {
        synchronized (store) {
            objects.clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return new QueryBuilder<>(this).apply(condition);
    }
}
