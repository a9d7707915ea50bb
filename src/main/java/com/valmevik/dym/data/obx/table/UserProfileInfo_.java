/*
 * Describes the UserProfileInfo entity to ObjectBox. It gives entity id 3, twenty properties with
 * ordinals and model ids, the converters and Java types behind the converted columns, and the
 * to-one relation from lastMensesDateId to CalendarDateInfo. UserProfileInfoCursor reads the model
 * ids from these static fields when it writes, while the store uses the EntityInfo getters. All
 * members are created at class load in declaration order.
 */
package com.valmevik.dym.data.obx.table;

import com.valmevik.dym.data.enums.LoginWayType;
import com.valmevik.dym.data.enums.UserRoleType;
import com.valmevik.dym.data.enums.UserSexType;
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo;
import com.valmevik.dym.data.obx.converter.LoginWayTypeConverter;
import com.valmevik.dym.data.obx.converter.UserGenderConverter;
import com.valmevik.dym.data.obx.converter.UserOnlineProfileInfoConverter;
import com.valmevik.dym.data.obx.converter.UserOnlineProfilePivotInfoConverter;
import com.valmevik.dym.data.obx.converter.UserRoleTypeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class UserProfileInfo_ implements EntityInfo<UserProfileInfo> {

  public static final String __DB_NAME = "UserProfileInfo";

  public static final int __ENTITY_ID = 3;

  public static final String __ENTITY_NAME = "UserProfileInfo";

  public static final Class<UserProfileInfo> __ENTITY_CLASS = UserProfileInfo.class;

  public static final CursorFactory<UserProfileInfo> __CURSOR_FACTORY = new UserProfileInfoCursor.Factory();

  static final UserProfileInfoIdGetter __ID_GETTER = new UserProfileInfoIdGetter();

  /**
   * This must stay above the Property and RelationInfo fields. They pass __INSTANCE and would
   * otherwise receive null during static initialization.
   */
  public static final UserProfileInfo_ __INSTANCE = new UserProfileInfo_();

  public static final Property<UserProfileInfo> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<UserProfileInfo> uniqueUid =
      new Property<>(__INSTANCE, 1, 2, String.class, "uniqueUid");

  /**
   * Model ids need not follow ordinals. userId is ordinal 2 but id 17, and the cursor writes it
   * under 17.
   */
  public static final Property<UserProfileInfo> userId =
      new Property<>(__INSTANCE, 2, 17, Long.class, "userId");

  public static final Property<UserProfileInfo> avatarUrl =
      new Property<>(__INSTANCE, 3, 11, String.class, "avatarUrl");

  public static final Property<UserProfileInfo> nickName =
      new Property<>(__INSTANCE, 4, 12, String.class, "nickName");

  public static final Property<UserProfileInfo> mensesInterval =
      new Property<>(__INSTANCE, 5, 3, Integer.class, "mensesInterval");

  public static final Property<UserProfileInfo> mensesDayCount =
      new Property<>(__INSTANCE, 6, 4, Integer.class, "mensesDayCount");

  public static final Property<UserProfileInfo> ageGroup =
      new Property<>(__INSTANCE, 7, 7, String.class, "ageGroup");

  public static final Property<UserProfileInfo> lockPassword =
      new Property<>(__INSTANCE, 8, 8, String.class, "lockPassword");

  /**
   * A converted property declares String as its column type, plus the converter and the Java type,
   * here LoginWayType. The cursor fills this column with the converter's output.
   */
  public static final Property<UserProfileInfo> lastLoginType =
      new Property<>(__INSTANCE, 9, 9, String.class,
          "lastLoginType", false, "lastLoginType", LoginWayTypeConverter.class,
          LoginWayType.class);

  public static final Property<UserProfileInfo> privacyPwdPhone =
      new Property<>(__INSTANCE, 10, 13, String.class, "privacyPwdPhone");

  public static final Property<UserProfileInfo> medalName =
      new Property<>(__INSTANCE, 11, 14, String.class, "medalName");

  public static final Property<UserProfileInfo> medalUrl =
      new Property<>(__INSTANCE, 12, 15, String.class, "medalUrl");

  public static final Property<UserProfileInfo> isAutoSignIn =
      new Property<>(__INSTANCE, 13, 16, Boolean.class, "isAutoSignIn");

  public static final Property<UserProfileInfo> roleType =
      new Property<>(__INSTANCE, 14, 24, String.class, "roleType",
          false, "roleType", UserRoleTypeConverter.class, UserRoleType.class);

  public static final Property<UserProfileInfo> gender =
      new Property<>(__INSTANCE, 15, 20, String.class, "gender", false, "gender", UserGenderConverter.class, UserSexType.class);

  public static final Property<UserProfileInfo> pivotInfo =
      new Property<>(__INSTANCE, 16, 21, String.class, "pivotInfo", false, "pivotInfo",
          UserOnlineProfilePivotInfoConverter.class, UserOnlineProfileInfo.PivotInfo.class);

  public static final Property<UserProfileInfo> selfProfileInfo =
      new Property<>(__INSTANCE, 17, 23, String.class, "selfProfileInfo", false,
          "selfProfileInfo", UserOnlineProfileInfoConverter.class, UserOnlineProfileInfo.class);
  public static final Property<UserProfileInfo> partnerInfo =
      new Property<>(__INSTANCE, 18, 22, String.class, "partnerInfo", false, "partnerInfo", UserOnlineProfileInfoConverter.class, UserOnlineProfileInfo.class);

  /**
   * Foreign-key column for the lastMensesDate relation. The cursor writes the ToOne's target id
   * here on every put.
   */
  public static final Property<UserProfileInfo> lastMensesDateId =
      new Property<>(__INSTANCE, 19, 10, long.class, "lastMensesDateId", true);

  /**
   * The array is in ordinal order 0 to 19, so a property's index here equals its ordinal.
   */
  @SuppressWarnings("unchecked")
  public static final Property<UserProfileInfo>[] __ALL_PROPERTIES = new Property[]{
      id,
      uniqueUid,
      userId,
      avatarUrl,
      nickName,
      mensesInterval,
      mensesDayCount,
      ageGroup,
      lockPassword,
      lastLoginType,
      privacyPwdPhone,
      medalName,
      medalUrl,
      isAutoSignIn,
      roleType,
      gender,
      pivotInfo,
      selfProfileInfo,
      partnerInfo,
      lastMensesDateId
  };

  public static final Property<UserProfileInfo> __ID_PROPERTY = id;

  /**
   * Links this entity to CalendarDateInfo through lastMensesDateId. The getter returns the
   * entity's lastMensesDate field, so the library reaches the ToOne directly.
   */
  public static final RelationInfo<UserProfileInfo, CalendarDateInfo> lastMensesDate =
      new RelationInfo<>(__INSTANCE, CalendarDateInfo_.__INSTANCE,
          lastMensesDateId, new ToOneGetter<UserProfileInfo>() {
        @Override
        public ToOne<CalendarDateInfo> getToOne(UserProfileInfo entity) {
          return entity.lastMensesDate;
        }
      });

  static final class UserProfileInfoIdGetter implements IdGetter<UserProfileInfo> {
    @Override
    public long getId(UserProfileInfo object) {
      // Returns the id as it is, with no null handling, unlike MoodDiaryInfo_'s getter; the id
      // property here is declared as long.class.
      return object.getId();
    }
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<UserProfileInfo> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    // Same text as __ENTITY_NAME, kept as a separate literal, so a rename must change both.
    return "UserProfileInfo";
  }

  @Override
  public int getEntityId() {
    // Equals __ENTITY_ID; the two must stay in step.
    return 3;
  }

  @Override
  public Property<UserProfileInfo> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property<UserProfileInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public IdGetter<UserProfileInfo> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<UserProfileInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

}
