/*
 * Writes AppConfigInfo entities into an ObjectBox store through a native cursor handle. The
 * property ids are read once from AppConfigInfo_ into static fields. put() pairs each non-null
 * field with its id, sends them all in one collect313311 call, then writes the returned id back
 * into the entity. The nested Factory is the one AppConfigInfo_ hands to ObjectBox, which uses it
 * to make a cursor for a transaction.
 */
package com.valmevik.dym.core.obx.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link AppConfigInfo}.
 */
public final class AppConfigInfoCursor extends Cursor<AppConfigInfo> {
  private static final AppConfigInfo_.AppConfigInfoIdGetter ID_GETTER = AppConfigInfo_.__ID_GETTER;

  private static final int __ID_name = AppConfigInfo_.name.id;

  private static final int __ID_value = AppConfigInfo_.value.id;

  private static final int __ID_createTime = AppConfigInfo_.createTime.id;

  private static final int __ID_updateTime = AppConfigInfo_.updateTime.id;

  public AppConfigInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AppConfigInfo_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(AppConfigInfo entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of this object within its box.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final long put(AppConfigInfo entity) {
    String name = entity.getName();
    // A zero id tells the native call to skip that slot, so a null name is left unwritten instead
    // of being stored as a value.
    int __id1 = name != null ? __ID_name : 0;
    String value = entity.getValue();
    int __id2 = value != null ? __ID_value : 0;
    Long createTime = entity.getCreateTime();
    int __id3 = createTime != null ? __ID_createTime : 0;
    Long updateTime = entity.getUpdateTime();
    int __id4 = updateTime != null ? __ID_updateTime : 0;

    // Unused string and number slots are passed as 0/null pairs. createTime and updateTime are
    // unboxed only when their id is non-zero; for example, a null updateTime gives __id4 = 0 and a
    // value of 0, so that slot is ignored and no NullPointerException occurs. An entity id of 0
    // lets the store assign a new one.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, name, __id2, value, 0, null, 0, null, __id3, __id3 != 0 ? createTime : 0, __id4, __id4 != 0 ? updateTime : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Storing the assigned id means a later put of the same object updates its row instead of
    // inserting another.
    entity.setId(__assignedId);
    return __assignedId;
  }
  static final class Factory implements CursorFactory<AppConfigInfo> {
    @Override
    public Cursor<AppConfigInfo> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      return new AppConfigInfoCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
