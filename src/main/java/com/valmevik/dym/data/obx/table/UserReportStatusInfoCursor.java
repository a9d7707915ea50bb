/*
 * Writes a UserReportStatusInfo into the ObjectBox store. put first stores the linked
 * CalendarDateInfo when its ToOne needs it, then sends the four report strings in an opening
 * collect call and the times and date link in a closing call, writes the returned id back and
 * links the entity to the store. Property ids and the id getter come from UserReportStatusInfo_,
 * whose cursor factory builds this class through Factory.
 */
package com.valmevik.dym.data.obx.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for UserReportStatusInfo. Applies changes to its attached entity as they are put/remove/changed in the
 * database. Implements logic to put the entity.
 */
public final class UserReportStatusInfoCursor extends Cursor<UserReportStatusInfo> {

  private final static UserReportStatusInfo_.UserReportStatusInfoIdGetter ID_GETTER =
      UserReportStatusInfo_.__ID_GETTER;

  /**
   * Cached property ids; each is passed with its value, or replaced by 0 when the value is null.
   */
  private final static int __ID_reportOfStatus = UserReportStatusInfo_.reportOfStatus.id;
  private final static int __ID_reportOfMood = UserReportStatusInfo_.reportOfMood.id;
  private final static int __ID_reportOfLife = UserReportStatusInfo_.reportOfLife.id;
  private final static int __ID_reportOfBody = UserReportStatusInfo_.reportOfBody.id;
  private final static int __ID_createTime = UserReportStatusInfo_.createTime.id;
  private final static int __ID_updateTime = UserReportStatusInfo_.updateTime.id;
  private final static int __ID_dateId = UserReportStatusInfo_.dateId.id;

  public UserReportStatusInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, UserReportStatusInfo_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(UserReportStatusInfo entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public long put(UserReportStatusInfo entity) {
    // Storing the target first makes getTargetId below return its stored id; the target cursor is
    // closed in finally even on failure.
    ToOne<CalendarDateInfo> date = entity.date;
    if (date != null && date.internalRequiresPutTarget()) {
      Cursor<CalendarDateInfo> targetCursor = getRelationTargetCursor(CalendarDateInfo.class);
      try {
        date.internalPutTarget(targetCursor);
      } finally {
        targetCursor.close();
      }
    }

    // A null string pairs with id 0 and leaves its slot empty; for example, a null reportOfMood
    // sends (0, null).
    String reportOfStatus = entity.getReportOfStatus();
    int __id2 = reportOfStatus != null ? __ID_reportOfStatus : 0;
    String reportOfMood = entity.getReportOfMood();
    int __id3 = reportOfMood != null ? __ID_reportOfMood : 0;
    String reportOfLife = entity.getReportOfLife();
    int __id4 = reportOfLife != null ? __ID_reportOfLife : 0;
    String reportOfBody = entity.getReportOfBody();
    int __id5 = reportOfBody != null ? __ID_reportOfBody : 0;

    // Opening call with key 0; its result is ignored.
    collect400000(cursor, 0, 1, __id2, reportOfStatus, __id3, reportOfMood, __id4, reportOfLife,
        __id5, reportOfBody);

    Long createTime = entity.getCreateTime();
    int __id6 = createTime != null ? __ID_createTime : 0;
    Long updateTime = entity.getUpdateTime();
    int __id7 = updateTime != null ? __ID_updateTime : 0;

    // Closing call with the entity's current id. Its string slots are empty because the strings
    // went in the opening call, null times send 0 without unboxing, and the return value is the
    // assigned id.
    long __assignedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null,
        __id6, __id6 != 0 ? createTime.longValue() : 0, __id7,
        __id7 != 0 ? updateTime.longValue() : 0, __ID_dateId, entity.date.getTargetId(), 0, 0, 0, 0,
        0, 0, 0, 0.0f, 0, 0.0);
    entity.setId(__assignedId);

    attachEntity(entity);
    return __assignedId;
  }

  /**
   * Gives the entity the store this cursor writes for.
   */
  private void attachEntity(UserReportStatusInfo entity) {
    entity.__boxStore = boxStoreForEntities;
  }

  static final class Factory implements CursorFactory<UserReportStatusInfo> {
    @Override
    public Cursor<UserReportStatusInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new UserReportStatusInfoCursor(tx, cursor, boxStore);
    }
  }
}
