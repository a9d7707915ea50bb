/*
 * Stand-in for ObjectBox 3.2.0 (io.objectbox:objectbox-java), used only by the arm-store profile: the
 * JVM native library ObjectBox needs is served for x86_64 only. Keeps the app's objects in memory.
 */
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.io.Serializable;

public interface EntityInfo<T> extends Serializable {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
