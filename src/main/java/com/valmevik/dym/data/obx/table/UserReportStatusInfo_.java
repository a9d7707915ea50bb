/*
 * Describes the UserReportStatusInfo entity to ObjectBox: store name, entity id, property list, id
 * property, id getter, cursor factory and the to-one link to CalendarDateInfo through dateId.
 * UserReportStatusInfoCursor takes its property ids and id getter from here, and queries can use
 * the static Property fields. Each EntityInfo method returns one of these static fields.
 */
package com.valmevik.dym.data.obx.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "UserReportStatusInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserReportStatusInfo_ implements EntityInfo<UserReportStatusInfo> {

  public static final String __DB_NAME = "UserReportStatusInfo";

  public static final int __ENTITY_ID = 6;

  public static final String __ENTITY_NAME = "UserReportStatusInfo";

  public static final Class<UserReportStatusInfo> __ENTITY_CLASS = UserReportStatusInfo.class;

  public static final CursorFactory<UserReportStatusInfo> __CURSOR_FACTORY = new UserReportStatusInfoCursor.Factory();

  static final UserReportStatusInfoIdGetter __ID_GETTER = new UserReportStatusInfoIdGetter();

  /**
   * Must stay above the Property fields: statics initialise in source order, so moving it down
   * would pass null to every Property constructor.
   */
  public final static UserReportStatusInfo_ __INSTANCE = new UserReportStatusInfo_();

  /**
   * The second argument is the ordinal, matching the position in __ALL_PROPERTIES; the third is
   * the id the cursor reads through .id, the key put writes the value under.
   */
  public final static Property<UserReportStatusInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<UserReportStatusInfo> reportOfStatus = new Property<>(__INSTANCE, 1, 2, String.class, "reportOfStatus");

  public final static Property<UserReportStatusInfo> reportOfMood = new Property<>(__INSTANCE, 2, 3, String.class, "reportOfMood");

  public final static Property<UserReportStatusInfo> reportOfLife = new Property<>(__INSTANCE, 3, 4, String.class, "reportOfLife");

  public final static Property<UserReportStatusInfo> reportOfBody = new Property<>(__INSTANCE, 4, 5, String.class, "reportOfBody");

  public final static Property<UserReportStatusInfo> createTime = new Property<>(__INSTANCE, 5, 6, Long.class, "createTime");

  public final static Property<UserReportStatusInfo> updateTime = new Property<>(__INSTANCE, 6, 7, Long.class, "updateTime");

  public final static Property<UserReportStatusInfo> dateId = new Property<>(__INSTANCE, 7, 8, long.class, "dateId", true);

  /**
   * Ordered by ordinal, 0 through 7; keep this order matching the ordinals when adding a property.
   */
  @SuppressWarnings("unchecked")
  public final static Property<UserReportStatusInfo>[] __ALL_PROPERTIES = new Property[]{
      id,
      reportOfStatus,
      reportOfMood,
      reportOfLife,
      reportOfBody,
      createTime,
      updateTime,
      dateId
  };

  public final static Property<UserReportStatusInfo> __ID_PROPERTY = id;

  /**
   * Links the date ToOne to CalendarDateInfo through dateId; the getter returns the entity's own
   * date field, the one the cursor stores first.
   */
  public final static RelationInfo<UserReportStatusInfo, CalendarDateInfo> date = new RelationInfo<>(__INSTANCE, CalendarDateInfo_.__INSTANCE,
      dateId, new ToOneGetter<UserReportStatusInfo>() {
        @Override
        public ToOne<CalendarDateInfo> getToOne(UserReportStatusInfo entity) {
          return entity.date;
        }
      });

  @Override
  public Class<UserReportStatusInfo> getEntityClass() {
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
  public Property<UserReportStatusInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<UserReportStatusInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<UserReportStatusInfo> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<UserReportStatusInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Returns the entity's id directly; the cursor's getId delegates here.
   */
  static final class UserReportStatusInfoIdGetter implements IdGetter<UserReportStatusInfo> {
    @Override
    public long getId(UserReportStatusInfo object) {
      return object.getId();
    }
  }
}
