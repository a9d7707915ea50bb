/*
 * Stand-in for ObjectBox 3.2.0 (io.objectbox:objectbox-java), used only by the arm-store profile: the
 * JVM native library ObjectBox needs is served for x86_64 only. Keeps the app's objects in memory.
 * matches() is the stand-in's own: it evaluates the condition on an object.
 */
package io.objectbox.query;

public interface QueryCondition<T> {
    QueryCondition<T> and(QueryCondition<T> other);

    QueryCondition<T> or(QueryCondition<T> other);

    boolean matches(T object);
}
