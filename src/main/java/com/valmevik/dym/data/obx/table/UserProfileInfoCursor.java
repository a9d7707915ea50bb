/*
 * Writes UserProfileInfo objects, including their to-one link to a CalendarDateInfo, into the
 * ObjectBox store. put first stores a pending relation target so that it has an id. It then sends
 * the fields to native code in four calls: three collect400000 calls of up to four strings each,
 * and a final collect313311 that carries the key and the numeric fields and returns the assigned
 * id. Enum and object fields pass through per-cursor converters into string columns. Afterwards
 * the id is set on the entity and the store is recorded on it.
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

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class UserProfileInfoCursor extends Cursor<UserProfileInfo> {

    private static final UserProfileInfo_.UserProfileInfoIdGetter ID_GETTER =
            UserProfileInfo_.__ID_GETTER;

    private static final int __ID_uniqueUid = UserProfileInfo_.uniqueUid.id;
    private static final int __ID_avatarUrl = UserProfileInfo_.avatarUrl.id;
    private static final int __ID_nickName = UserProfileInfo_.nickName.id;
    private static final int __ID_ageGroup = UserProfileInfo_.ageGroup.id;
    private static final int __ID_lockPassword = UserProfileInfo_.lockPassword.id;
    private static final int __ID_lastLoginType = UserProfileInfo_.lastLoginType.id;
    private static final int __ID_privacyPwdPhone = UserProfileInfo_.privacyPwdPhone.id;
    private static final int __ID_medalName = UserProfileInfo_.medalName.id;
    private static final int __ID_medalUrl = UserProfileInfo_.medalUrl.id;
    private static final int __ID_roleType = UserProfileInfo_.roleType.id;
    private static final int __ID_gender = UserProfileInfo_.gender.id;
    private static final int __ID_pivotInfo = UserProfileInfo_.pivotInfo.id;
    private static final int __ID_selfProfileInfo = UserProfileInfo_.selfProfileInfo.id;
    private static final int __ID_partnerInfo = UserProfileInfo_.partnerInfo.id;
    private static final int __ID_userId = UserProfileInfo_.userId.id;
    private static final int __ID_mensesInterval = UserProfileInfo_.mensesInterval.id;
    private static final int __ID_mensesDayCount = UserProfileInfo_.mensesDayCount.id;
    private static final int __ID_isAutoSignIn = UserProfileInfo_.isAutoSignIn.id;
    private static final int __ID_lastMensesDateId = UserProfileInfo_.lastMensesDateId.id;


    /**
     * Each converted field has its own converter, held for the cursor's lifetime and used only in
     * put. selfProfileInfo and partnerInfo each get a separate instance of the same class.
     */
    private final LoginWayTypeConverter lastLoginTypeConverter = new LoginWayTypeConverter();
    private final UserRoleTypeConverter roleTypeConverter = new UserRoleTypeConverter();
    private final UserGenderConverter genderConverter = new UserGenderConverter();
    private final UserOnlineProfilePivotInfoConverter pivotInfoConverter = new UserOnlineProfilePivotInfoConverter();
    private final UserOnlineProfileInfoConverter selfProfileInfoConverter = new UserOnlineProfileInfoConverter();
    private final UserOnlineProfileInfoConverter partnerInfoConverter = new UserOnlineProfileInfoConverter();

    public UserProfileInfoCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, UserProfileInfo_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(UserProfileInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(UserProfileInfo entity) {
        ToOne<CalendarDateInfo> lastMensesDate = entity.lastMensesDate;
        // If the ToOne holds a target that still needs storing, that target is put first through a
        // CalendarDateInfo cursor, so it has an id before lastMensesDateId is written below.
        if (lastMensesDate != null && lastMensesDate.internalRequiresPutTarget()) {
            Cursor<CalendarDateInfo> targetCursor =
                    getRelationTargetCursor(CalendarDateInfo.class);
            try {
                lastMensesDate.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String value = entity.getUniqueUid();
        // A null field gets property id 0 and is skipped by the native call. Every chunk below
        // follows this rule.
        int __id = value != null ? __ID_uniqueUid : 0;
        String value2 = entity.getAvatarUrl();
        int __id2 = value2 != null ? __ID_avatarUrl : 0;
        String value3 = entity.getNickName();
        int __id3 = value3 != null ? __ID_nickName : 0;
        String value4 = entity.getAgeGroup();
        int __id4 = value4 != null ? __ID_ageGroup : 0;

        // Flag 1 opens a multi-part put with key 0, because the key is given only in the last
        // call. This chunk carries uniqueUid, avatarUrl, nickName and ageGroup.
        collect400000(cursor, 0, 1, __id, value, __id2, value2, __id3, value3, __id4, value4);

        String value5 = entity.getLockPassword();
        int __id5 = value5 != null ? __ID_lockPassword : 0;
        LoginWayType value6 = entity.getLastLoginType();
        int __id6 = value6 != null ? __ID_lastLoginType : 0;
        String value7 = entity.getPrivacyPwdPhone();
        int __id7 = value7 != null ? __ID_privacyPwdPhone : 0;
        String value8 = entity.getMedalName();
        int __id8 = value8 != null ? __ID_medalName : 0;

        // Flag 0 continues the same put. A converter runs only when its field is non-null, so a
        // null lastLoginType never reaches it.
        collect400000(cursor, 0, 0, __id5, value5, __id6, __id6 != 0 ? lastLoginTypeConverter.convertToDatabaseValue(value6) : null, __id7, value7, __id8, value8);

        String value9 = entity.getMedalUrl();
        int __id9 = value9 != null ? __ID_medalUrl : 0;
        UserRoleType value10 = entity.getRoleType();
        int __id10 = value10 != null ? __ID_roleType : 0;
        UserSexType value11 = entity.getGender();
        int __id11 = value11 != null ? __ID_gender : 0;
        UserOnlineProfileInfo.PivotInfo value12 = entity.getPivotInfo();
        int __id12 = value12 != null ? __ID_pivotInfo : 0;

        // Role type, gender and pivot info are turned into strings and placed in string slots.
        // This matches the String column type that UserProfileInfo_ declares for them.
        collect400000(cursor, 0, 0, __id9, value9, __id10, __id10 != 0 ? roleTypeConverter.convertToDatabaseValue(value10) : null, __id11, __id11 != 0 ? genderConverter.convertToDatabaseValue(value11) : null, __id12, __id12 != 0 ? pivotInfoConverter.convertToDatabaseValue(value12) : null);

        UserOnlineProfileInfo value13 = entity.getSelfProfileInfo();
        int __id13 = value13 != null ? __ID_selfProfileInfo : 0;
        UserOnlineProfileInfo value14 = entity.getPartnerInfo();
        int __id14 = value14 != null ? __ID_partnerInfo : 0;
        Long value15 = entity.getUserId();
        int __id15 = value15 != null ? __ID_userId : 0;
        Integer value16 = entity.getMensesInterval();
        int __id16 = value16 != null ? __ID_mensesInterval : 0;
        Integer value17 = entity.getMensesDayCount();
        int __id17 = value17 != null ? __ID_mensesDayCount : 0;
        Boolean value18 = entity.isAutoSignIn();
        int __id18 = value18 != null ? __ID_isAutoSignIn : 0;

        // Flag 2 closes the put and supplies the key, and the store returns the id. The long slots
        // carry userId and lastMensesDateId; the relation slot is sent on every put, even when no
        // target object is set. The int slots carry mensesInterval, mensesDayCount and
        // isAutoSignIn, with the boolean stored as 1 or 0.
        long __assignedId = collect313311(cursor, entity.getId(), 2, __id13, __id13 != 0 ? selfProfileInfoConverter.convertToDatabaseValue(value13) : null, __id14, __id14 != 0 ? partnerInfoConverter.convertToDatabaseValue(value14) : null, 0, null, 0, null, __id15, __id15 != 0 ? value15 : 0, __ID_lastMensesDateId, entity.lastMensesDate.getTargetId(), __id16, __id16 != 0 ? value16 : 0, __id17, __id17 != 0 ? value17 : 0, __id18, __id18 != 0 ? (value18 ? 1 : 0) : 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);

        // Stores boxStoreForEntities in the entity's __boxStore field. MoodDiaryInfoCursor, whose
        // entity has no relation, has no such step.
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(UserProfileInfo entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * The store obtains cursors through this factory, which UserProfileInfo_ exposes as
     * __CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<UserProfileInfo> {
        @Override
        public Cursor<UserProfileInfo> createCursor(Transaction tx, long cursor,
                                                    BoxStore boxStoreForEntities) {
            return new UserProfileInfoCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
