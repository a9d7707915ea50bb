/*
 * Stand-in for ObjectBox 3.2.0 (io.objectbox:objectbox-java), used only by the arm-store profile: the
 * JVM native library ObjectBox needs is served for x86_64 only. Keeps the app's objects in memory.
 * Holds the target object and/or its id; a target known by id only is read from the source's store
 * (its __boxStore field once put or read, else the store built last).
 */
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private TARGET target;
    private long targetId;

    @SuppressWarnings("unchecked")
    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        if (sourceEntity == null) {
            throw new IllegalArgumentException("No source entity given (null)");
        }
        if (relationInfo == null) {
            throw new IllegalArgumentException("No relation info given (null)");
        }
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    public synchronized TARGET getTarget() {
        if (target == null && targetId != 0) {
            BoxStore store = storeOfSource();
            if (store != null) {
                target = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
            }
        }
        return target;
    }

    public synchronized void setTarget(TARGET target) {
        this.target = target;
        this.targetId = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
    }

    public synchronized long getTargetId() {
        if (target != null) {
            long id = relationInfo.targetInfo.getIdGetter().getId(target);
            if (id != 0) {
                targetId = id;
            }
        }
        return targetId;
    }

    public synchronized void setTargetId(long targetId) {
        if (this.targetId != targetId) {
            this.target = null;
        }
        this.targetId = targetId;
    }

    public synchronized boolean isNull() {
        return getTargetId() == 0 && target == null;
    }

    public Class<TARGET> getTargetClass() {
        return relationInfo.targetInfo.getEntityClass();
    }

    /** The relation of a copy of the source object: the same target id (the stand-in's own, for Box). */
    public synchronized ToOne<TARGET> internalCopyFor(Object source) {
        ToOne<TARGET> copy = new ToOne<>(source, relationInfo);
        copy.targetId = getTargetId();
        return copy;
    }

    /** A target not put yet (id 0) is put before the source. */
    public synchronized boolean internalRequiresPutTarget() {
        return target != null && relationInfo.targetInfo.getIdGetter().getId(target) == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetCursor.put(target);
    }

    private BoxStore storeOfSource() {
        for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("__boxStore");
                field.setAccessible(true);
                Object store = field.get(entity);
                if (store != null) {
                    return (BoxStore) store;
                }
                break;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return BoxStore.lastBuilt();
    }
}
