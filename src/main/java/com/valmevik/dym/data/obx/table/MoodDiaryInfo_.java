/*
 * Describes the MoodDiaryInfo entity to ObjectBox: its name, entity id 9, the six properties with
 * their ordinals and model ids, the id property, how to read an id from an object, and the factory
 * that builds its cursors. The store reads these through the EntityInfo getters, while
 * MoodDiaryInfoCursor reads the static fields directly, so the two paths must agree. Every member
 * is static and is built at class load in declaration order.
 */
package com.valmevik.dym.data.obx.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MoodDiaryInfo_ implements EntityInfo<MoodDiaryInfo> {

    public static final String __DB_NAME = "MoodDiaryInfo";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "MoodDiaryInfo";

    public static final Class<MoodDiaryInfo> __ENTITY_CLASS = MoodDiaryInfo.class;

    public static final CursorFactory<MoodDiaryInfo> __CURSOR_FACTORY = new MoodDiaryInfoCursor.Factory();

    static final MoodDiaryInfoIdGetter __ID_GETTER = new MoodDiaryInfoIdGetter();

    /**
     * __INSTANCE must stay above the Property fields. Static initializers run top to bottom, so a
     * Property built before this line would receive null as its entity.
     */
    public static final MoodDiaryInfo_ __INSTANCE = new MoodDiaryInfo_();

    /**
     * The arguments are entity, ordinal, model id, Java type and name, so here ordinal 0 and id 1.
     * The extra true and database name mark this as the id property.
     */
    public static final Property<MoodDiaryInfo> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final Property<MoodDiaryInfo> uid = new Property<>(__INSTANCE, 1, 2, Long.class, "uid");

    public static final Property<MoodDiaryInfo> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");

    public static final Property<MoodDiaryInfo> recordDate = new Property<>(__INSTANCE, 3, 4, String.class, "recordDate");

    public static final Property<MoodDiaryInfo> createTime = new Property<>(__INSTANCE, 4, 5, Long.class, "createTime");

    public static final Property<MoodDiaryInfo> updateTime = new Property<>(__INSTANCE, 5, 6, Long.class, "updateTime");

    /**
     * The array is in ordinal order 0 to 5, so each property's position equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MoodDiaryInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            content,
            recordDate,
            createTime,
            updateTime
    };

    public static final Property<MoodDiaryInfo> __ID_PROPERTY = id;

    static final class MoodDiaryInfoIdGetter implements IdGetter<MoodDiaryInfo> {
        @Override
        public long getId(MoodDiaryInfo object) {
            Long id = object.getId();
            // A null id, as on an object that was never put, reads as 0.
            return id != null ? id : 0;
        }
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<MoodDiaryInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "MoodDiaryInfo";
    }

    @Override
    public int getEntityId() {
        return 9;
    }

    @Override
    public Property<MoodDiaryInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<MoodDiaryInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<MoodDiaryInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MoodDiaryInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

}
