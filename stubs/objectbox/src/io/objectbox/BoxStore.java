/*
 * Stand-in for ObjectBox 3.2.0 (io.objectbox:objectbox-java), used only by the arm-store profile: the
 * JVM native library ObjectBox needs is served for x86_64 only. Keeps the app's objects in memory.
 * One lock per store: a transaction is a plain call holding it, so another thread's writes wait until
 * it ends (no rollback).
 */
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class BoxStore implements Closeable {
    private static volatile BoxStore lastBuilt;

    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private boolean closed;

    BoxStore(List<EntityInfo<?>> infos) {
        for (EntityInfo<?> info : infos) {
            entityInfos.put(info.getEntityClass(), info);
        }
        lastBuilt = this;
    }

    /** The store the relations of objects that were never put resolve their targets in. */
    public static BoxStore lastBuilt() {
        return lastBuilt;
    }

    public static String getVersion() {
        return "3.2.0 (in-memory stand-in)";
    }

    public static String getVersionNative() {
        return getVersion();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<?> box = boxes.get(entityClass);
        if (box == null) {
            EntityInfo<?> info = entityInfos.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity. Please add it and trigger generation again.");
            }
            box = new Box<>(this, (EntityInfo<T>) info);
            boxes.put(entityClass, box);
        }
        return (Box<T>) box;
    }

    public void runInTx(Runnable runnable) {
        synchronized (this) {
            runnable.run();
        }
    }

    public void runInReadTx(Runnable runnable) {
        runInTx(runnable);
    }

    public <T> T callInReadTx(Callable<T> callable) {
        synchronized (this) {
            try {
                return callable.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException("Callable threw exception", e);
            }
        }
    }

    public <R> R callInTx(Callable<R> callable) throws Exception {
        synchronized (this) {
            return callable.call();
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    @Override
    public synchronized void close() {
        closed = true;
    }
}
