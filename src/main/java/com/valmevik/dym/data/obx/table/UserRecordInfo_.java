/*
 * Describes the UserRecordInfo entity to ObjectBox: store name, entity id, property list, id
 * property, id getter, cursor factory and the to-one link to CalendarDateInfo through dateId.
 * UserRecordInfoCursor reads its property ids and id getter from here, and queries can use the
 * static Property fields. Every EntityInfo method just returns one of these static fields.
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
 * Properties for entity "UserRecordInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserRecordInfo_ implements EntityInfo<UserRecordInfo> {

  public static final String __DB_NAME = "UserRecordInfo";

  public static final int __ENTITY_ID = 4;

  public static final String __ENTITY_NAME = "UserRecordInfo";

  public static final Class<UserRecordInfo> __ENTITY_CLASS = UserRecordInfo.class;

  public static final CursorFactory<UserRecordInfo> __CURSOR_FACTORY = new UserRecordInfoCursor.Factory();

  static final UserRecordInfoIdGetter __ID_GETTER = new UserRecordInfoIdGetter();

  /**
   * Must stay above the Property fields: statics initialise in source order, so moving it down
   * would hand null to every Property constructor.
   */
  public final static UserRecordInfo_ __INSTANCE = new UserRecordInfo_();

  /**
   * The second argument is the ordinal, matching the position in __ALL_PROPERTIES; the third is
   * the id the cursor reads through .id, so changing it changes the key put writes under.
   */
  public final static Property<UserRecordInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<UserRecordInfo> dateSignType = new Property<>(__INSTANCE, 1, 9, Integer.class, "dateSignType");

  public final static Property<UserRecordInfo> hasMensesTag = new Property<>(__INSTANCE, 2, 2, Integer.class, "hasMensesTag");

  public final static Property<UserRecordInfo> hasNoteData = new Property<>(__INSTANCE, 3, 10, Integer.class, "hasNoteData");

  public final static Property<UserRecordInfo> expectType = new Property<>(__INSTANCE, 4, 3, String.class, "expectType");

  public final static Property<UserRecordInfo> noteData = new Property<>(__INSTANCE, 5, 4, String.class, "noteData");

  public final static Property<UserRecordInfo> hasMiniMensesTag = new Property<>(__INSTANCE, 6, 11, boolean.class, "hasMiniMensesTag");

  public final static Property<UserRecordInfo> uniqueUid = new Property<>(__INSTANCE, 7, 5, String.class, "uniqueUid");

  public final static Property<UserRecordInfo> createTime = new Property<>(__INSTANCE, 8, 6, Long.class, "createTime");

  public final static Property<UserRecordInfo> updateTime = new Property<>(__INSTANCE, 9, 7, Long.class, "updateTime");

  public final static Property<UserRecordInfo> dateId = new Property<>(__INSTANCE, 10, 8, long.class, "dateId", true);

  /**
   * Ordered by ordinal, 0 through 10; keep the order in step with the ordinals when adding a
   * property.
   */
  @SuppressWarnings("unchecked")
  public final static Property<UserRecordInfo>[] __ALL_PROPERTIES = new Property[]{
      id,
      dateSignType,
      hasMensesTag,
      hasNoteData,
      expectType,
      noteData,
      hasMiniMensesTag,
      uniqueUid,
      createTime,
      updateTime,
      dateId
  };

  public final static Property<UserRecordInfo> __ID_PROPERTY = id;

  /**
   * Ties the date ToOne to CalendarDateInfo through the dateId property; the getter returns the
   * entity's own date field, the same one the cursor puts.
   */
  public final static RelationInfo<UserRecordInfo, CalendarDateInfo> date = new RelationInfo<>(__INSTANCE, CalendarDateInfo_.__INSTANCE,
      dateId, new ToOneGetter<UserRecordInfo>() {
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

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Reads the id straight from the entity; the cursor's getId delegates here.
   */
  static final class UserRecordInfoIdGetter implements IdGetter<UserRecordInfo> {
    @Override
    public long getId(UserRecordInfo object) {
      return object.getId();
    }
  }
}
