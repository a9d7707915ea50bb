/*
 * Writes AppTravelTaskInfo objects into the ObjectBox store through the native cursor handle it
 * inherits. put reads each field and tags it with its property id from AppTravelTaskInfo_. It
 * sends them all in one native collect call and writes the returned id back onto the object.
 * Factory lets the store build one such cursor for a transaction.
 */
package com.valmevik.dym.data.obx.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor类 - AppTravelTaskInfo
 * 只提供一个Cursor类，将database映射给Object
 *
 */
public final class AppTravelTaskInfoCursor extends Cursor<AppTravelTaskInfo> {

    /**
     * Shared with AppTravelTaskInfo_, so this cursor and the store resolve ids the same way.
     */
    private static final AppTravelTaskInfo_.AppTravelTaskInfoIdGetter ID_GETTER = AppTravelTaskInfo_.__ID_GETTER;

    private static final int __ID_name = AppTravelTaskInfo_.name.id;
    private static final int __ID_value = AppTravelTaskInfo_.value.id;
    private static final int __ID_state = AppTravelTaskInfo_.state.id;
    private static final int __ID_createTime = AppTravelTaskInfo_.createTime.id;

    public AppTravelTaskInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppTravelTaskInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AppTravelTaskInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AppTravelTaskInfo entity) {

        Long id = entity.getId();
        // A null id becomes 0, which ObjectBox takes as a new object that still needs an id.
        id = id != null ? id : 0;

        String name = entity.getName();
        // A property id of 0 leaves the slot unused, so a null name is not written; name "a" gives
        // __id1 = 2, null gives 0.
        int __id1 = name != null ? __ID_name : 0;

        String value = entity.getValue();
        int __id2 = value != null ? __ID_value : 0;

        Long createTime = entity.getCreateTime();
        int __id3 = createTime != null ? __ID_createTime : 0;

        Integer state = entity.getState();
        int __id4 = state != null ? __ID_state : 0;

        // After the handle, id and flag 3, arguments come as property-id/value pairs, and any pair
        // whose id is 0 carries nothing.
        long __assignedId = collect313311(cursor, id, 3, __id1, name, __id2, value, 0, null, 0, null, __id3,
                __id3 != 0 ? createTime : 0, __id4,
                __id4 != 0 ? state : 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0);
        // With the id stored on the object, a later put of the same object updates that record
        // instead of inserting another.
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<AppTravelTaskInfo> {
        @Override
        public Cursor<AppTravelTaskInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new AppTravelTaskInfoCursor(tx, cursorHandle, boxStore);
        }
    }
}
