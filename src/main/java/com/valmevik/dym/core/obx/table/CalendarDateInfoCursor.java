/*
 * Writes CalendarDateInfo entities through an ObjectBox native cursor. dateStr is the only field
 * that can be null, so put() null-checks just that one. Year, month, day, dateTime and createTime
 * are sent with fixed ids on every call. Everything goes in one collect313311 call, and the
 * returned id is stored back on the entity. Factory builds this cursor for CalendarDateInfo_.
 */
package com.valmevik.dym.core.obx.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link CalendarDateInfo}.
 */
public final class CalendarDateInfoCursor extends Cursor<CalendarDateInfo> {
  private static final CalendarDateInfo_.CalendarDateInfoIdGetter ID_GETTER = CalendarDateInfo_.__ID_GETTER;

  private static final int __ID_year = CalendarDateInfo_.year.id;

  private static final int __ID_month = CalendarDateInfo_.month.id;

  private static final int __ID_day = CalendarDateInfo_.day.id;

  private static final int __ID_dateStr = CalendarDateInfo_.dateStr.id;

  private static final int __ID_dateTime = CalendarDateInfo_.dateTime.id;

  private static final int __ID_createTime = CalendarDateInfo_.createTime.id;

  public CalendarDateInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, CalendarDateInfo_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(CalendarDateInfo entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of this object within its box.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final long put(CalendarDateInfo entity) {
    String dateStr = entity.getDateStr();
    // A null dateStr gets id 0, so its slot is skipped instead of being written.
    int __id1 = dateStr != null ? __ID_dateStr : 0;

    // The primitive getters are always written under their real ids, so a year that was never set
    // is stored as 0 rather than being absent. The two long fields go in the long slots and the
    // three int fields in the int slots; trailing zero pairs fill the slots that are not used.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, dateStr, 0, null, 0, null, 0, null, __ID_dateTime, entity.getDateTime(), __ID_createTime, entity.getCreateTime(), __ID_year, entity.getYear(), __ID_month, entity.getMonth(), __ID_day, entity.getDay(), 0, 0, 0, 0, 0, 0);
    // Keeping the returned id on the object lets the next put overwrite the same row.
    entity.setId(__assignedId);
    return __assignedId;
  }
  static final class Factory implements CursorFactory<CalendarDateInfo> {
    @Override
    public Cursor<CalendarDateInfo> createCursor(Transaction tx, long cursorHandle,
        BoxStore boxStoreForEntities) {
      return new CalendarDateInfoCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }
}
