/*
 * Describes the UserProfileInfo entity to ObjectBox: its names, entity id, property metadata, the
 * factory that builds its cursors, an id getter and the to-one link to CalendarDateInfo. Every
 * member is a static constant that the EntityInfo getters return, so the single __INSTANCE serves
 * every caller. Static fields initialize in textual order, so __INSTANCE must stay above the
 * properties that take it, and the properties must stay above __ALL_PROPERTIES and the relation
 * that reference them.
 */
package com.valmevik.dym.core.obx.table;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class UserProfileInfo_ implements EntityInfo<UserProfileInfo> {

  public static final Class<UserProfileInfo> __ENTITY_CLASS = UserProfileInfo.class;

  public static final String __DB_NAME = "UserProfileInfo";

  public static final int __ENTITY_ID = 3;

  public static final String __ENTITY_NAME = "UserProfileInfo";

  public static final CursorFactory<UserProfileInfo> __CURSOR_FACTORY = new UserProfileInfoCursor.Factory();

  static final UserProfileInfoIdGetter __ID_GETTER = new UserProfileInfoIdGetter();

  public static final UserProfileInfo_ __INSTANCE = new UserProfileInfo_();

  /**
   * Arguments are the owning entity, the ordinal (the index in __ALL_PROPERTIES) and the property
   * id; the trailing true and "id" mark this as the id property and give its database name.
   */
  public static final Property<UserProfileInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<UserProfileInfo> uniqueUid = new Property<>(__INSTANCE, 1, 2, String.class, "uniqueUid");

  /**
   * Property ids need not follow ordinal order: avatarUrl sits at ordinal 2 but carries id 11, and
   * nickName is ordinal 3 with id 12, so ordinals must track array order while ids stay as
   * assigned.
   */
  public static final Property<UserProfileInfo> avatarUrl = new Property<>(__INSTANCE, 2, 11, String.class, "avatarUrl");

  public static final Property<UserProfileInfo> nickName = new Property<>(__INSTANCE, 3, 12, String.class, "nickName");

  public static final Property<UserProfileInfo> mensesInterval = new Property<>(__INSTANCE, 4, 3, Integer.class, "mensesInterval");

  public static final Property<UserProfileInfo> mensesDayCount = new Property<>(__INSTANCE, 5, 4, Integer.class, "mensesDayCount");

  public static final Property<UserProfileInfo> ageGroup = new Property<>(__INSTANCE, 6, 7, String.class, "ageGroup");

  public static final Property<UserProfileInfo> lockPassword = new Property<>(__INSTANCE, 7, 8, String.class, "lockPassword");

  public static final Property<UserProfileInfo> lastLoginType = new Property<>(__INSTANCE, 8, 9, String.class, "lastLoginType");

  /**
   * Holds the target id of the lastMensesDate relation, which is why it is a primitive long like
   * other object ids.
   */
  public static final Property<UserProfileInfo> lastMensesDateId = new Property<>(__INSTANCE, 9, 10, long.class, "lastMensesDateId", true);

  /**
   * The order must match each property's ordinal, since the ordinal is its index in this array.
   */
  @SuppressWarnings("unchecked")
  public static final Property<UserProfileInfo>[] __ALL_PROPERTIES = new Property[]{
      id,
      uniqueUid,
      avatarUrl,
      nickName,
      mensesInterval,
      mensesDayCount,
      ageGroup,
      lockPassword,
      lastLoginType,
      lastMensesDateId
  };

  public static final Property<UserProfileInfo> __ID_PROPERTY = id;

  /**
   * Binds the lastMensesDate ToOne field to CalendarDateInfo through lastMensesDateId; the getter
   * hands back the entity's own ToOne object.
   */
  public static final RelationInfo<UserProfileInfo, CalendarDateInfo> lastMensesDate =
      new RelationInfo<>(__INSTANCE,
          CalendarDateInfo_.__INSTANCE,
          lastMensesDateId,
          new ToOneGetter<UserProfileInfo>() {
            @Override
            public ToOne<CalendarDateInfo> getToOne(UserProfileInfo entity) {
              return entity.lastMensesDate;
            }
          });

  @Override
  public Class<UserProfileInfo> getEntityClass() {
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
  public Property<UserProfileInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<UserProfileInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<UserProfileInfo> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<UserProfileInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Reads the id through getId(); getIdGetter exposes this single shared instance.
   */
  static final class UserProfileInfoIdGetter implements IdGetter<UserProfileInfo> {
    @Override
    public long getId(UserProfileInfo object) {
      return object.getId();
    }
  }
}
