/*
 * Describes the AppConfigInfo entity to ObjectBox: stored name, entity id, five properties, id
 * property, id getter and cursor factory. AppConfigInfoCursor reads the property ids kept here to
 * tag each value it writes. Queries use the same Property objects. Each interface method returns
 * one fixed static field.
 */
package com.valmevik.dym.data.obx.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 存储数据Entity类定义
 * 对entity定义，如字段
 */
public final class AppConfigInfo_ implements EntityInfo<AppConfigInfo> {

    public static final String __DB_NAME = "AppConfigInfo";
    /**
     * Entity id handed to ObjectBox through getEntityId.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "AppConfigInfo";

    public static final Class<AppConfigInfo> __ENTITY_CLASS = AppConfigInfo.class;

    /**
     * Used by the store to create an AppConfigInfoCursor for a transaction.
     */
    public static final CursorFactory<AppConfigInfo> __CURSOR_FACTORY = new AppConfigInfoCursor.Factory();

    static final AppConfigInfoIdGetter __ID_GETTER = new AppConfigInfoIdGetter();

    /**
     * Must come before the Property fields, which take __INSTANCE as their first argument; static
     * fields start up in textual order, so placing it later would give them null.
     */
    public final static AppConfigInfo_ __INSTANCE = new AppConfigInfo_();

    // =============================== 元属性，别名，可用于查询 ===============================
    public final static Property<AppConfigInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id"); //标识
    /**
     * Ordinal 1, property id 2; the cursor's __ID_name takes the 2.
     */
    public final static Property<AppConfigInfo> name = new Property<>(__INSTANCE, 1, 2, String.class, "name"); //名称
    public final static Property<AppConfigInfo> value = new Property<>(__INSTANCE, 2, 3, String.class, "value"); //内容
    /**
     * The Long type lets createTime be null, and the cursor then skips it.
     */
    public final static Property<AppConfigInfo> createTime = new Property<>(__INSTANCE, 3, 4, Long.class, "createTime"); //创建时间
    public final static Property<AppConfigInfo> updateTime = new Property<>(__INSTANCE, 4, 5, Long.class, "updateTime"); //更新时间

    /**
     * Kept in ordinal order 0 to 4, so an array index equals a property's ordinal.
     */
    public final static Property<AppConfigInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            value,
            createTime,
            updateTime
    };

    /**
     * Points at id, the one property built with the id flag set.
     */
    public final static Property<AppConfigInfo> __ID_PROPERTY = id;

    @Override
    public Class<AppConfigInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<AppConfigInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<AppConfigInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<AppConfigInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<AppConfigInfo> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * ID获取器 - AppConfigInfo
     */
    static final class AppConfigInfoIdGetter implements IdGetter<AppConfigInfo> {
        /**
         * Returns the id with no null check, which fits the primitive long type declared for the
         * id property.
         */
        public long getId(AppConfigInfo object) {
            return object.getId();
        }
    }
}
