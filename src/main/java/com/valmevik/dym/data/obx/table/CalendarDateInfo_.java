/*
 * Describes the CalendarDateInfo entity to ObjectBox: stored name, entity id, seven properties, id
 * property, id getter and cursor factory. Each Property pairs an ordinal with a property id.
 * CalendarDateInfoCursor uses those ids to tag the year, month, day, date string and time values
 * it writes, and queries use the same Property objects. Each interface method returns a fixed
 * static field.
 */
package com.valmevik.dym.data.obx.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * 存储数据日历Entity类定义
 * 对entity定义，如字段
 */
public final class CalendarDateInfo_ implements EntityInfo<CalendarDateInfo> {

    public static final String __DB_NAME = "CalendarDateInfo";
    /**
     * Entity id returned by getEntityId.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "CalendarDateInfo";

    public static final Class<CalendarDateInfo> __ENTITY_CLASS = CalendarDateInfo.class;

    /**
     * The store asks this factory for a CalendarDateInfoCursor whenever a transaction reads or
     * writes this entity.
     */
    public static final CursorFactory<CalendarDateInfo> __CURSOR_FACTORY = new CalendarDateInfoCursor.Factory();

    /**
     * Also held by CalendarDateInfoCursor, so both return the stored id unchanged.
     */
    static final CalendarDateInfoIdGetter __ID_GETTER = new CalendarDateInfoIdGetter();

    /**
     * Must come before the Property fields, which take __INSTANCE as their first argument; static
     * fields start up in textual order, so placing it later would give them null.
     */
    public final static CalendarDateInfo_ __INSTANCE = new CalendarDateInfo_();

    // =============================== 元属性，别名，可用于查询 ===============================
    public final static Property<CalendarDateInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id"); //标识
    /**
     * Primitive int type, so year always has a value; the cursor writes it with no null check.
     */
    public final static Property<CalendarDateInfo> year = new Property<>(__INSTANCE, 1, 2, int.class, "year"); //年
    public final static Property<CalendarDateInfo> month = new Property<>(__INSTANCE, 2, 3, int.class, "month"); //月
    public final static Property<CalendarDateInfo> day = new Property<>(__INSTANCE, 3, 4, int.class, "day"); //日
    /**
     * dateStr is the only reference-typed property, and the cursor skips it when it is null.
     */
    public final static Property<CalendarDateInfo> dateStr = new Property<>(__INSTANCE, 4, 5, String.class, "dateStr"); //日期字符串
    /**
     * Ordinal 5 and property id 6; the cursor's __ID_dateTime reads the 6.
     */
    public final static Property<CalendarDateInfo> dateTime = new Property<>(__INSTANCE, 5, 6, long.class, "dateTime"); //日期
    public final static Property<CalendarDateInfo> createTime = new Property<>(__INSTANCE, 6, 7, long.class, "createTime"); //创建时间

    /**
     * Listed in ordinal order 0 to 6, so the index here equals each property's ordinal.
     */
    public final static Property<CalendarDateInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            year,
            month,
            day,
            dateStr,
            dateTime,
            createTime
    };

    /**
     * Same object as id, the only property built with the id flag set.
     */
    public final static Property<CalendarDateInfo> __ID_PROPERTY = id;

    @Override
    public Class<CalendarDateInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<CalendarDateInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<CalendarDateInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<CalendarDateInfo> getCursorFactory() {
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
    public IdGetter<CalendarDateInfo> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * ID获取器 - CalendarDateInfo
     */
    static final class CalendarDateInfoIdGetter implements IdGetter<CalendarDateInfo> {
        public long getId(CalendarDateInfo object) {
            // Returns the id as is, which fits the primitive long type declared for the id
            // property; 0 means not yet stored.
            return object.getId();
        }
    }
}
