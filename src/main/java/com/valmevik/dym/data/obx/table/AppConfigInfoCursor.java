/*
 * Writes AppConfigInfo objects into the ObjectBox store. put tags name, value, createTime and
 * updateTime with property ids from AppConfigInfo_, leaves out the ones that are null, and passes
 * them to one native collect call. It then writes the returned id back onto the object. Factory
 * builds the cursor for a transaction.
 */
package com.valmevik.dym.data.obx.table;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor类 - AppConfigInfo
 * 只提供一个Cursor类，将database映射给Object
 *
 */
public final class AppConfigInfoCursor extends Cursor<AppConfigInfo> {

    /**
     * Shared with AppConfigInfo_, whose getter returns the entity's id as is.
     */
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

    @Override
    public final long put(AppConfigInfo entity) {

        String name = entity.getName();
        // A null name sets its property id to 0, so that slot is skipped; a set name uses id 2.
        int __id1 = name != null ? __ID_name : 0;

        String value = entity.getValue();
        int __id2 = value != null ? __ID_value : 0;

        Long createTime = entity.getCreateTime();
        int __id3 = createTime != null ? __ID_createTime : 0;

        Long updateTime = entity.getUpdateTime();
        // For a null updateTime the id becomes 0, and the value then sent is 0, not the null
        // object.
        int __id4 = updateTime != null ? __ID_updateTime : 0;

        // The id goes in directly; 0 asks the store to assign a new one. The three unused string
        // and byte-array pairs stay as 0/null.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, name, __id2, value, 0, null, 0, null, __id3,
                __id3 != 0 ? createTime : 0, __id4,
                __id4 != 0 ? updateTime : 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0);
        // Stores the assigned id so that the next put updates this record.
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<AppConfigInfo> {
        @Override
        public Cursor<AppConfigInfo> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new AppConfigInfoCursor(tx, cursorHandle, boxStore);
        }
    }
}
