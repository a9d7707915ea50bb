/*
 * Writes CalendarDateInfo objects into the ObjectBox store. put tags each field with its property
 * id from CalendarDateInfo_ and sends them in one native collect call, then stores the returned id
 * on the object. Factory builds the cursor for a transaction.
 */
package com.valmevik.dym.data.obx.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor类 - CalendarDateInfo
 * 只提供一个Cursor类，将database映射给Object
 *
 */
public final class CalendarDateInfoCursor extends Cursor<CalendarDateInfo> {

    /**
     * Shared with CalendarDateInfo_, whose getter returns the id with no null check.
     */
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

    @Override
    public final long put(CalendarDateInfo entity) {

        String dateStr = entity.getDateStr();
        // dateStr is the only field that can be skipped: a null value sets its id to 0 and leaves
        // the slot empty.
        int __id1 = dateStr != null ? __ID_dateStr : 0;

        // dateTime, createTime, year, month and day are passed with their real property ids every
        // time, with no null check, so they are always written. An id of 0 makes the store assign
        // one.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, dateStr, 0, null, 0, null, 0, null, __ID_dateTime,
                entity.getDateTime(), __ID_createTime,
                entity.getCreateTime(), __ID_year, entity.getYear(), __ID_month, entity.getMonth(), __ID_day, entity.getDay(),
                0, 0, 0, 0, 0, 0);
        // Keeps the assigned id on the object so the next put updates the same record.
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<CalendarDateInfo> {
        @Override
        public Cursor<CalendarDateInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new CalendarDateInfoCursor(tx, cursorHandle, boxStore);
        }
    }
}
