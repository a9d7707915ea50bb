/*
 * Writes UserRecordInfo objects into the store: put first saves a pending CalendarDateInfo target
 * of the date relation, then sends every property in one native collect call and writes the
 * assigned id back onto the entity. Property ids are copied from UserRecordInfo_ into static
 * constants, and the Factory lets UserRecordInfo_ create these cursors for a transaction.
 */
package com.valmevik.dym.core.obx.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class UserRecordInfoCursor extends Cursor<UserRecordInfo> {
  private static final UserRecordInfo_.UserRecordInfoIdGetter ID_GETTER = UserRecordInfo_.__ID_GETTER;

  /**
   * Cached property ids, for example __ID_dateId is 8, taken from UserRecordInfo_.dateId.
   */
  private final static int __ID_hasMensesTag = UserRecordInfo_.hasMensesTag.id;
  private final static int __ID_expectType = UserRecordInfo_.expectType.id;
  private final static int __ID_noteData = UserRecordInfo_.noteData.id;
  private final static int __ID_uniqueUid = UserRecordInfo_.uniqueUid.id;
  private final static int __ID_createTime = UserRecordInfo_.createTime.id;
  private final static int __ID_updateTime = UserRecordInfo_.updateTime.id;
  private final static int __ID_dateId = UserRecordInfo_.dateId.id;

  public UserRecordInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UserRecordInfo_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(UserRecordInfo entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(UserRecordInfo entity) {
    ToOne<CalendarDateInfo> date = entity.date;
    // A target that still needs saving only gets its id from this put, and the collect call below
    // reads that id through getTargetId(), so this step must come first. The temporary target
    // cursor is closed in finally even if the put throws.
    if (date != null && date.internalRequiresPutTarget()) {
      Cursor<CalendarDateInfo> targetCursor = getRelationTargetCursor(CalendarDateInfo.class);
      try {
        date.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }
    String expectType = entity.getExpectType();
    // A property id of 0 marks the slot as empty, so a null field is skipped rather than written,
    // and its value argument is only a dummy 0 or null.
    int __id1 = expectType != null ? __ID_expectType : 0;
    String noteData = entity.getNoteData();
    int __id2 = noteData != null ? __ID_noteData : 0;
    String uniqueUid = entity.getUniqueUid();
    int __id3 = uniqueUid != null ? __ID_uniqueUid : 0;
    Long createTime = entity.getCreateTime();
    int __id4 = createTime != null ? __ID_createTime : 0;
    Long updateTime = entity.getUpdateTime();
    int __id5 = updateTime != null ? __ID_updateTime : 0;
    Integer hasMensesTag = entity.getHasMensesTag();
    int __id7 = hasMensesTag != null ? __ID_hasMensesTag : 0;

    // Slots are fixed by type: three strings, one unused byte array, three longs (createTime,
    // updateTime, dateId), then three ints of which only hasMensesTag is used, plus an unused
    // float and double. The flags make this single call both the first and the complete write; an
    // entity id of 0 asks the store to assign a new one.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
        __id1, expectType, __id2, noteData, __id3, uniqueUid, 0, null, __id4, __id4 != 0 ? createTime : 0, __id5, __id5 != 0 ? updateTime : 0,
        __ID_dateId, entity.date.getTargetId(), __id7, __id7 != 0 ? hasMensesTag : 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Writing the id back makes a later put of the same object update this row instead of
    // inserting another.
    entity.setId(__assignedId);
    attachEntity(entity);
    return __assignedId;
  }

  private void attachEntity(UserRecordInfo entity) {
    // Gives the entity the store reference that its relations use to load their targets.
    entity.__boxStore = boxStoreForEntities;
  }

  static final class Factory implements CursorFactory<UserRecordInfo> {
    @Override
    public Cursor<UserRecordInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new UserRecordInfoCursor(tx, cursor, boxStore);
    }
  }
}
