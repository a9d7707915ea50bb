/*
 * Writes MoodDiaryInfo objects into the ObjectBox store, using the property ids that
 * MoodDiaryInfo_ publishes. put packs all six fields into one native collect call and writes the
 * id the store returns back onto the entity. Cursors are built by the nested Factory, which
 * MoodDiaryInfo_ hands to the store.
 */
package com.valmevik.dym.data.obx.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MoodDiaryInfoCursor extends Cursor<MoodDiaryInfo> {

  private static final MoodDiaryInfo_.MoodDiaryInfoIdGetter ID_GETTER =
      MoodDiaryInfo_.__ID_GETTER;

  private static final int __ID_uid = MoodDiaryInfo_.uid.id;
  private static final int __ID_content = MoodDiaryInfo_.content.id;
  private static final int __ID_recordDate = MoodDiaryInfo_.recordDate.id;
  private static final int __ID_createTime = MoodDiaryInfo_.createTime.id;
  private static final int __ID_updateTime = MoodDiaryInfo_.updateTime.id;

  public MoodDiaryInfoCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
    super(tx, cursor, MoodDiaryInfo_.__INSTANCE, boxStoreForEntities);
  }

  @Override
  public long getId(MoodDiaryInfo entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(MoodDiaryInfo entity) {
    Long value = entity.getId();
    String value2 = entity.getContent();
    // A null field is sent with property id 0 and a null or 0 value, so the native call skips that
    // slot instead of storing an empty value. The same pattern repeats for each field below.
    int __id2 = value2 != null ? __ID_content : 0;
    String value3 = entity.getRecordDate();
    int __id3 = value3 != null ? __ID_recordDate : 0;
    Long value4 = entity.getUid();
    int __id4 = value4 != null ? __ID_uid : 0;
    Long value5 = entity.getCreateTime();
    int __id5 = value5 != null ? __ID_createTime : 0;
    Long value6 = entity.getUpdateTime();
    int __id6 = value6 != null ? __ID_updateTime : 0;

    // The key is the entity's id, with null sent as 0. Flag 3 marks this call as both the first
    // and the last chunk of the put. The slots follow the collect313311 layout: three strings
    // (content and recordDate used), one byte array, three longs (uid, createTime, updateTime),
    // and then unused int, float and double slots.
    long __assignedId = collect313311(cursor, value != null ? value : 0, 3, __id2, __id2 != 0 ? value2 : null, __id3, __id3 != 0 ? value3 : null, 0, null, 0, null, __id4, __id4 != 0 ? value4 : 0, __id5, __id5 != 0 ? value5 : 0, __id6, __id6 != 0 ? value6 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<MoodDiaryInfo> {
    @Override
    public Cursor<MoodDiaryInfo> createCursor(Transaction tx, long cursor,
        BoxStore boxStoreForEntities) {
      return new MoodDiaryInfoCursor(tx, cursor, boxStoreForEntities);
    }
  }
}
