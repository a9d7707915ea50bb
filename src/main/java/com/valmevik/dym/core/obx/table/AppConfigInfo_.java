/*
 * Describes the AppConfigInfo entity to ObjectBox: its five properties with ids and names, which
 * one is the id, the cursor factory and the id getter. The single __INSTANCE is created first, and
 * every Property points back to it. The EntityInfo methods only return these static fields.
 * MyObjectBox.builder() registers __INSTANCE, and AppConfigInfoCursor reads its property ids and
 * __ID_GETTER from here.
 */
package com.valmevik.dym.core.obx.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox entity info for {@link AppConfigInfo}.
 */
public final class AppConfigInfo_ implements EntityInfo<AppConfigInfo> {
  // Must be initialized before the properties, which reference it.
  @SuppressWarnings("unchecked")
  public static final AppConfigInfo_ __INSTANCE = new AppConfigInfo_();

  /**
   * The final true marks this as the id property. The property id 1 equals the id given to "id" in
   * MyObjectBox's buildEntityAppConfigInfo. The cursor writes values under these ids, so the two
   * must stay in step.
   */
  public static final Property<AppConfigInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<AppConfigInfo> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

  public static final Property<AppConfigInfo> value = new Property<>(__INSTANCE, 2, 3, String.class, "value");

  /**
   * createTime and updateTime are boxed Long, which is why AppConfigInfoCursor null-checks them
   * before writing; CalendarDateInfo_ uses primitive long for its times.
   */
  public static final Property<AppConfigInfo> createTime = new Property<>(__INSTANCE, 3, 4, Long.class, "createTime");

  public static final Property<AppConfigInfo> updateTime = new Property<>(__INSTANCE, 4, 5, Long.class, "updateTime");

  /**
   * The array order follows each property's second constructor argument, 0 through 4.
   */
  @SuppressWarnings("unchecked")
  public static final Property<AppConfigInfo>[] __ALL_PROPERTIES = new Property[]{
      id,
      name,
      value,
      createTime,
      updateTime
  };

  public static final Property<AppConfigInfo> __ID_PROPERTY = id;

  public static final Class<AppConfigInfo> __ENTITY_CLASS = AppConfigInfo.class;

  public static final CursorFactory<AppConfigInfo> __CURSOR_FACTORY = new AppConfigInfoCursor.Factory();

  /**
   * Package-private so that AppConfigInfoCursor can reuse it in getId instead of making its own.
   */
  static final AppConfigInfoIdGetter __ID_GETTER = new AppConfigInfoIdGetter();

  public static final String __DB_NAME = "AppConfigInfo";

  public static final String __ENTITY_NAME = "AppConfigInfo";

  /**
   * Matches the entity id 1 given in MyObjectBox's buildEntityAppConfigInfo.
   */
  public static final int __ENTITY_ID = 1;

  @SuppressWarnings("unchecked")
  @Override
  public Property<AppConfigInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<AppConfigInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Class<AppConfigInfo> getEntityClass() {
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
  public IdGetter<AppConfigInfo> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<AppConfigInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  static final class AppConfigInfoIdGetter implements IdGetter<AppConfigInfo> {
    @Override
    public long getId(AppConfigInfo object) {
      return object.getId();
    }
  }
}
