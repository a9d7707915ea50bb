/*
 * Describes the UserRecordInfo entity to ObjectBox: names, entity id, eight properties with their
 * ordinals and ids, the cursor factory, the id getter and the date relation to CalendarDateInfo.
 * UserRecordInfoCursor reads the property ids and __ID_GETTER from here, so changing an id here
 * changes what the cursor writes. Static fields initialize in textual order, so __INSTANCE must be
 * created before the properties, and the properties before __ALL_PROPERTIES and date.
 */
package com.valmevik.dym.core.obx.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class UserRecordInfo_ implements EntityInfo<UserRecordInfo> {

  public static final Class<UserRecordInfo> __ENTITY_CLASS = UserRecordInfo.class;

  public static final String __DB_NAME = "UserRecordInfo";

  public static final int __ENTITY_ID = 4;

  public static final String __ENTITY_NAME = "UserRecordInfo";

  public static final CursorFactory<UserRecordInfo> __CURSOR_FACTORY = new UserRecordInfoCursor.Factory();

  /**
   * Package-private and of the concrete type so UserRecordInfoCursor can store it in its own
   * ID_GETTER field.
   */
  static final UserRecordInfoIdGetter __ID_GETTER = new UserRecordInfoIdGetter();

  public static final UserRecordInfo_ __INSTANCE = new UserRecordInfo_();

  /**
   * true marks the id property and "id" is its database name; here ordinals and ids run in step,
   * ordinal n having id n+1, e.g. dateId is ordinal 7 and id 8.
   */
  public static final Property<UserRecordInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<UserRecordInfo> hasMensesTag = new Property<>(__INSTANCE, 1, 2, Integer.class, "hasMensesTag");

  public static final Property<UserRecordInfo> expectType = new Property<>(__INSTANCE, 2, 3, String.class, "expectType");

  public static final Property<UserRecordInfo> noteData = new Property<>(__INSTANCE, 3, 4, String.class, "noteData");

  public static final Property<UserRecordInfo> uniqueUid = new Property<>(__INSTANCE, 4, 5, String.class, "uniqueUid");

  /**
   * A boxed Long, so it may be null; the cursor then omits createTime or updateTime from the
   * write.
   */
  public static final Property<UserRecordInfo> createTime = new Property<>(__INSTANCE, 5, 6, Long.class, "createTime");

  public static final Property<UserRecordInfo> updateTime = new Property<>(__INSTANCE, 6, 7, Long.class, "updateTime");

  /**
   * Holds the date relation's target id; the cursor writes entity.date.getTargetId() under this
   * property's id.
   */
  public static final Property<UserRecordInfo> dateId = new Property<>(__INSTANCE, 7, 8, long.class, "dateId", true);

  /**
   * Each entry's position must equal its ordinal, from id at 0 to dateId at 7.
   */
  @SuppressWarnings("unchecked")
  public static final Property<UserRecordInfo>[] __ALL_PROPERTIES = new Property[]{
      id,
      hasMensesTag,
      expectType,
      noteData,
      uniqueUid,
      createTime,
      updateTime,
      dateId
  };

  public static final Property<UserRecordInfo> __ID_PROPERTY = id;

  /**
   * Links the date ToOne to CalendarDateInfo via dateId; the getter returns the entity's own ToOne
   * field, the same object the cursor's put reads.
   */
  public static final RelationInfo<UserRecordInfo, CalendarDateInfo> date =
      new RelationInfo<>(__INSTANCE,
          CalendarDateInfo_.__INSTANCE,
          dateId,
          new ToOneGetter<UserRecordInfo>() {
            @Override
            public ToOne<CalendarDateInfo> getToOne(UserRecordInfo entity) {
              return entity.date;
            }
          });

  @Override
  public Class<UserRecordInfo> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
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
  public Property<UserRecordInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<UserRecordInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<UserRecordInfo> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<UserRecordInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Returns the entity's current id; the cursor's getId delegates here.
   */
  static final class UserRecordInfoIdGetter implements IdGetter<UserRecordInfo> {
    @Override
    public long getId(UserRecordInfo object) {
      return object.getId();
    }
  }
}
