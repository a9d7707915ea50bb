/*
 * Writes a UserRecordInfo into the ObjectBox store. put first stores the linked CalendarDateInfo
 * when its ToOne needs it, then sends the fields in two collect calls, writes the returned id back
 * and links the entity to the store. Property ids and the id getter are read once from
 * UserRecordInfo_, whose cursor factory builds this class through Factory.
 */
package com.valmevik.dym.data.obx.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for UserRecordInfo. Applies changes to its attached entity as they are put/remove/changed in the
 * database. Implements logic to put the entity.
 */
public final class UserRecordInfoCursor extends Cursor<UserRecordInfo> {

  /**
   * Shared with UserRecordInfo_, so getId reads the id the same way the entity info reports it to
   * the library.
   */
  private final static UserRecordInfo_.UserRecordInfoIdGetter ID_GETTER =
      UserRecordInfo_.__ID_GETTER;

  /**
   * Property ids are cached at class load; put passes each as the key of a value slot, or passes 0
   * in its place when the value is null.
   */
  private final static int __ID_dateSignType = UserRecordInfo_.dateSignType.id;
  private final static int __ID_hasMensesTag = UserRecordInfo_.hasMensesTag.id;
  private final static int __ID_hasNoteData = UserRecordInfo_.hasNoteData.id;
  private final static int __ID_expectType = UserRecordInfo_.expectType.id;
  private final static int __ID_noteData = UserRecordInfo_.noteData.id;
  private final static int __ID_hasMiniMensesTag = UserRecordInfo_.hasMiniMensesTag.id;
  private final static int __ID_uniqueUid = UserRecordInfo_.uniqueUid.id;
  private final static int __ID_createTime = UserRecordInfo_.createTime.id;
  private final static int __ID_updateTime = UserRecordInfo_.updateTime.id;
  private final static int __ID_dateId = UserRecordInfo_.dateId.id;

  public UserRecordInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UserRecordInfo_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(UserRecordInfo entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public long put(UserRecordInfo entity) {
    // The related CalendarDateInfo is stored first, so the target id read later for dateId is the
    // stored one; the target cursor is closed in finally even if that put throws.
    ToOne<CalendarDateInfo> date = entity.date;
    if (date != null && date.internalRequiresPutTarget()) {
      Cursor<CalendarDateInfo> targetCursor = getRelationTargetCursor(CalendarDateInfo.class);
      try {
        date.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }

    // A nullable field gets its property id only when non-null; null pairs with 0, which leaves
    // its slot empty. For example, a null noteData gives __id4 = 0 and the pair (0, null).
    String expectType = entity.getExpectType();
    int __id3 = expectType != null ? __ID_expectType : 0;
    String noteData = entity.getNoteData();
    int __id4 = noteData != null ? __ID_noteData : 0;
    String uniqueUid = entity.getUniqueUid();
    int __id5 = uniqueUid != null ? __ID_uniqueUid : 0;
    Long createTime = entity.getCreateTime();
    int __id7 = createTime != null ? __ID_createTime : 0;
    Long updateTime = entity.getUpdateTime();
    int __id8 = updateTime != null ? __ID_updateTime : 0;
    Integer dateSignType = entity.getDateSignType();
    int __id9 = dateSignType != null ? __ID_dateSignType : 0;
    Integer hasMensesTag = entity.getHasMensesTag();
    int __id10 = hasMensesTag != null ? __ID_hasMensesTag : 0;
    Integer hasNoteData = entity.getHasNoteData();
    int __id11 = hasNoteData != null ? __ID_hasNoteData : 0;

    // The opening call uses key 0 and its result is discarded. Unboxing is guarded by the id
    // check, so a null createTime sends 0 instead of throwing; dateId is always written.
    collect313311(cursor, 0, 1, __id3, expectType, __id4, noteData, __id5,
        uniqueUid, 0, null, __id7, __id7 != 0 ? createTime.longValue() : 0, __id8,
        __id8 != 0 ? updateTime.longValue() : 0, __ID_dateId, entity.date.getTargetId(),
        __id9, __id9 != 0 ? dateSignType.intValue() : 0,
        __id10, __id10 != 0 ? hasMensesTag.intValue() : 0, __id11,
        __id11 != 0 ? hasNoteData.intValue() : 0, 0, 0.0f, 0, 0.0);

    // The closing call carries the entity's current id and the boolean as 1 or 0; its return value
    // is the id the store assigned, set on the entity before it is attached.
    long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_hasMiniMensesTag,
        entity.getHasMiniMensesTag() ? 1 : 0, 0, 0, 0, 0, 0, 0);

    entity.setId(__assignedId);

    attachEntity(entity);
    return __assignedId;
  }

  /**
   * Gives the entity the store this cursor writes for.
   */
  private void attachEntity(UserRecordInfo entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  static final class Factory implements CursorFactory<UserRecordInfo> {
    @Override
    public Cursor<UserRecordInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new UserRecordInfoCursor(tx, cursor, boxStore);
    }
  }
}
