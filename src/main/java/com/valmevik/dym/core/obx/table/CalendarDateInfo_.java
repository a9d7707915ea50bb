/*
 * Describes the CalendarDateInfo entity to ObjectBox: seven properties, the id property, the
 * cursor factory and the id getter. The shared __INSTANCE is created before the properties that
 * reference it. MyObjectBox.builder() registers it with the store, and CalendarDateInfoCursor
 * takes its property ids and id getter from these fields. The entity is also the target of the
 * to-one relations that MyObjectBox declares on UserProfileInfo and UserRecordInfo.
 */
package com.valmevik.dym.core.obx.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox entity info for {@link CalendarDateInfo}.
 */
public final class CalendarDateInfo_ implements EntityInfo<CalendarDateInfo> {
  // Must be initialized before the properties, which reference it.
  @SuppressWarnings("unchecked")
  public static final CalendarDateInfo_ __INSTANCE = new CalendarDateInfo_();

  /**
   * The final true marks id as the identifier. Its property id 1 must match the one for "id" in
   * MyObjectBox's buildEntityCalendarDateInfo.
   */
  public static final Property<CalendarDateInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * year, month and day are primitive int, so the cursor writes them on every put with no null
   * check.
   */
  public static final Property<CalendarDateInfo> year = new Property<>(__INSTANCE, 1, 2, int.class, "year");

  public static final Property<CalendarDateInfo> month = new Property<>(__INSTANCE, 2, 3, int.class, "month");

  public static final Property<CalendarDateInfo> day = new Property<>(__INSTANCE, 3, 4, int.class, "day");

  /**
   * dateStr is the only reference-typed property, and so the only one the cursor may skip when it
   * is null.
   */
  public static final Property<CalendarDateInfo> dateStr = new Property<>(__INSTANCE, 4, 5, String.class, "dateStr");

  /**
   * dateTime and createTime are primitive long, unlike the boxed times in AppConfigInfo_.
   */
  public static final Property<CalendarDateInfo> dateTime = new Property<>(__INSTANCE, 5, 6, long.class, "dateTime");

  public static final Property<CalendarDateInfo> createTime = new Property<>(__INSTANCE, 6, 7, long.class, "createTime");

  /**
   * The order follows the second constructor argument of each property, 0 through 6.
   */
  @SuppressWarnings("unchecked")
  public static final Property<CalendarDateInfo>[] __ALL_PROPERTIES = new Property[]{
      id,
      year,
      month,
      day,
      dateStr,
      dateTime,
      createTime
  };

  public static final Property<CalendarDateInfo> __ID_PROPERTY = id;

  public static final Class<CalendarDateInfo> __ENTITY_CLASS = CalendarDateInfo.class;

  public static final CursorFactory<CalendarDateInfo> __CURSOR_FACTORY = new CalendarDateInfoCursor.Factory();

  /**
   * Shared with CalendarDateInfoCursor, whose getId delegates to it.
   */
  static final CalendarDateInfoIdGetter __ID_GETTER = new CalendarDateInfoIdGetter();

  public static final String __DB_NAME = "CalendarDateInfo";

  public static final String __ENTITY_NAME = "CalendarDateInfo";

  /**
   * Equals the entity id 2 given in buildEntityCalendarDateInfo.
   */
  public static final int __ENTITY_ID = 2;

  @SuppressWarnings("unchecked")
  @Override
  public Property<CalendarDateInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<CalendarDateInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Class<CalendarDateInfo> getEntityClass() {
    return __ENTITY_CLASS;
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

  @Override
  public CursorFactory<CalendarDateInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  static final class CalendarDateInfoIdGetter implements IdGetter<CalendarDateInfo> {
    @Override
    public long getId(CalendarDateInfo object) {
      return object.getId();
    }
  }
}
