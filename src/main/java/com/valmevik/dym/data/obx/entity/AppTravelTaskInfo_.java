/*
 * Describes the AppTravelTaskInfo entity to ObjectBox: its stored name, entity id, properties, id
 * property, id getter and cursor factory. Each Property pairs an ordinal with a property id.
 * AppTravelTaskInfoCursor reads those ids when it writes objects, and the same Property objects
 * serve as query handles. Every interface getter returns one of the fixed static fields, so one
 * shared __INSTANCE is enough.
 */
package com.valmevik.dym.data.obx.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 存储数据Entity类定义
 * 对entity定义，如字段
 */
public final class AppTravelTaskInfo_ implements EntityInfo<AppTravelTaskInfo> {

    /**
     * Name of the stored entity; here it matches the Java class name.
     */
    public static final String __DB_NAME = "AppTravelTaskInfo";
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "AppTravelTaskInfo";

    public static final Class<AppTravelTaskInfo> __ENTITY_CLASS = AppTravelTaskInfo.class;

    /**
     * The store asks this factory for an AppTravelTaskInfoCursor whenever it needs to read or
     * write this entity.
     */
    public static final CursorFactory<AppTravelTaskInfo> __CURSOR_FACTORY = new AppTravelTaskInfoCursor.Factory();

    /**
     * Also read by AppTravelTaskInfoCursor, so both map a null id to 0 the same way.
     */
    static final AppTravelTaskInfoIdGetter __ID_GETTER = new AppTravelTaskInfoIdGetter();

    /**
     * Must stay above the Property fields, which pass __INSTANCE to their constructors; static
     * fields start up in textual order, so moving it below them would hand them null.
     */
    public final static AppTravelTaskInfo_ __INSTANCE = new AppTravelTaskInfo_();

    // =============================== 元属性，别名，可用于查询 ===============================
    public final static Property<AppTravelTaskInfo> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id"); //标识
    /**
     * Arguments are entity, ordinal, property id, Java type and name, so the cursor's __ID_name
     * reads 2 from here.
     */
    public final static Property<AppTravelTaskInfo> name = new Property<>(__INSTANCE, 1, 2, String.class, "name"); //名称
    public final static Property<AppTravelTaskInfo> value = new Property<>(__INSTANCE, 2, 3, String.class, "value"); //内容
    public final static Property<AppTravelTaskInfo> state = new Property<>(__INSTANCE, 3, 4, Integer.class, "state"); //状态
    public final static Property<AppTravelTaskInfo> createTime = new Property<>(__INSTANCE, 4, 5, Long.class, "createTime"); //创建时间

    /**
     * Kept in ordinal order, from 0 for id up to 4 for createTime.
     */
    public final static Property<AppTravelTaskInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            value,
            state,
            createTime
    };

    /**
     * The same object as id, the only property built with the id flag set to true.
     */
    public final static Property<AppTravelTaskInfo> __ID_PROPERTY = id;

    @Override
    public Class<AppTravelTaskInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<AppTravelTaskInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<AppTravelTaskInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<AppTravelTaskInfo> getCursorFactory() {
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
    public IdGetter<AppTravelTaskInfo> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * ID获取器 - AppTravelTaskInfo
     */
    static final class AppTravelTaskInfoIdGetter implements IdGetter<AppTravelTaskInfo> {
        /**
         * Maps a null id to 0, the value ObjectBox reads as an object not yet stored.
         */
        public long getId(AppTravelTaskInfo object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
