/*
 * Stores and reads profile records for the device's user in an ObjectBox box keyed by uniqueUid,
 * through one lazily created shared instance. The record that counts as current is the one whose
 * uniqueUid matches AppGlobalConfig.appUniqueUid. addIfNotExists creates that record and removes
 * every other row. Both save methods start from getCurrentUserInfo, so they save nothing until the
 * record exists. The save methods copy server profile fields onto that record and write it back,
 * and saveUserProfileInfo also pushes login, VIP, relation and alias values into UserGlobalConfig.
 * clearCache resets the profile fields, while clear empties the box.
 */
package com.valmevik.dym.data.obx.query

import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.enums.LoginWayType.Companion.toLoginWayType
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.http.user.GetUserProfileInfoApiCallback
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.table.CalendarDateInfo
import com.valmevik.dym.data.obx.table.UserProfileInfo
import com.valmevik.dym.data.obx.table.UserProfileInfo_

import io.objectbox.Box
import io.objectbox.kotlin.equal
import io.objectbox.kotlin.notEqual

import kotlin.jvm.JvmStatic

/**
 * 用户信息数据仓库
 */
class UserProfileInfoQuery private constructor() {

    /**
     * Opened on first use, so creating the instance does not touch the store.
     */
    private val box: Box<UserProfileInfo> by lazy {
        ObjectBox.boxFor(UserProfileInfo::class.java)
    }

    companion object {

        private var instance: UserProfileInfoQuery? = null

        @JvmStatic
        fun singleton(): UserProfileInfoQuery {
            // Checked once outside the lock to skip locking after creation, and again inside so
            // that two threads which both saw null create only one instance.
            if (instance == null) {
                synchronized(UserProfileInfoQuery::class.java) {
                    if (instance == null) {
                        instance = UserProfileInfoQuery()
                    }
                }
            }
            return instance!!
        }

        /**
         * Static shortcut so callers need not go through singleton() first.
         */
        fun getCurrentUserInfo(): UserProfileInfo? {
            return singleton().getCurrentUserInfo()
        }
    }

    /**
     * 保存单条用户信息
     */
    fun put(info: UserProfileInfo) = box.put(info)

    /**
     * Looks the uid up first so repeated calls do not add a second row for it; a new row has only
     * uniqueUid set, and its other fields take the constructor's defaults.
     */
    fun addIfNotExists(uniqueUid: String) {
        val query = box.query(UserProfileInfo_.uniqueUid.equal(uniqueUid)).build().findFirst()
        if (query == null) {
            put(UserProfileInfo(uniqueUid = uniqueUid))
        }

        // 只保留当前用户
        val allInfos = box.query(UserProfileInfo_.uniqueUid.notEqual(uniqueUid))
            .build()
            .find()
        // The query excludes uniqueUid, so afterwards only rows for this uid remain; the emptiness
        // check skips the remove call when nothing else was stored.
        if (allInfos.isNotEmpty()) {
            box.remove(allInfos)
        }
    }

    /**
     * Returns the updated current record, or null when no current record exists or the response
     * has no userInfo.
     */
    fun saveUserProfileInfo(
        info: GetUserProfileInfoApiCallback?,
        lastMensesDateInfo: CalendarDateInfo? = null
    ): UserProfileInfo? {
        // 登录方式
        val loginType = info?.userInfo?.lastLoginType?.toLoginWayType() ?: LoginWayType.None
        // Done before the current-record lookup, so the login type is remembered even when there
        // is no record and the method returns null; a None result leaves the previous value in
        // place.
        if (loginType != LoginWayType.None) {
            // 记录登录方式
            UserGlobalConfig.lastLoginType = loginType
        }
        // The global config values below are written only when a current record exists, and they
        // are written even when userInfo turns out to be null. For example, isVip of 1 gives true;
        // 0, any other value or a null info gives false.
        val currentRecord = getCurrentUserInfo() ?: return null
        // vip用户
        UserGlobalConfig.isVipUser = info?.extraInfo?.isVip == 1
        // 用户ID
        UserGlobalConfig.userSecurityId = info?.extraInfo?.encryptUserId
        // 用户关联模式
        UserGlobalConfig.currentRelationType = info?.currentRelationType ?: UserRelationType.None
        // 用户关联模式
        UserGlobalConfig.relationUserModeType = info?.userRelationType ?: UserRelationType.None
        // 例假别名
        UserGlobalConfig.mensesAliasName = info?.userInfo?.mensesAlias ?: "例假"
        // Record fields are overwritten only when userInfo is present, and each one takes the
        // server value as it is.
        if (info?.userInfo != null) {
            currentRecord.userId = info.userInfo.id
            currentRecord.mensesInterval = info.userInfo.dymPeriod
            currentRecord.mensesDayCount = info.userInfo.dymContinueDays
            // The age is stored as text, so an age of 25 becomes "25".
            currentRecord.ageGroup = info.userInfo.age.toString()
            currentRecord.nickName = info.userInfo.nickName
            currentRecord.avatarUrl = info.userInfo.avatarUrl
            currentRecord.privacyPwdPhone = info.userInfo.privacyPwdPhone
            currentRecord.medalUrl = info.userInfo.medalUrl
            currentRecord.medalName = info.userInfo.medalName
            // The server sends 1 for enabled; any other value gives false.
            currentRecord.isAutoSignIn = info.userInfo.isAutoSignIn == 1
            currentRecord.roleType = info.userInfo.roleType
            currentRecord.gender = info.userInfo.genderType

            // 伴侣用户资料
            currentRecord.partnerInfo = info.relationUser
            // 自己的用户资料
            currentRecord.selfProfileInfo = info.userInfo
            // 最新的月经日期
            currentRecord.lastMensesDate.target =
                lastMensesDateInfo ?: if (info.userInfo.lastDym.isNullOrEmpty()) {
                    // Order of choice: the lastMensesDateInfo argument first, then whatever
                    // getByDateStr finds for lastDym, and null when lastDym is null or empty.
                    null
                } else {
                    CalendarDateInfoQuery.singleton().getByDateStr(info.userInfo.lastDym)
                }
            // 最后一次登录方式
            currentRecord.lastLoginType = info.userInfo.lastLoginType?.toLoginWayType()
                ?: LoginWayType.None
            // The record was loaded with its id, so put writes to the existing row instead of
            // adding one.
            put(currentRecord)
            return currentRecord
        }
        return null
    }

    /**
     * Copies the same fields as saveUserProfileInfo but from a bare profile object. It leaves
     * partnerInfo, lastMensesDate and UserGlobalConfig untouched and returns nothing. A null
     * argument or a missing current record ends the call without saving.
     */
    fun saveUserProfileInfoOnly(newData: UserOnlineProfileInfo?) {
        if (newData == null) {
            return
        }
        val currentRecord = getCurrentUserInfo() ?: return
        currentRecord.userId = newData.id
        currentRecord.mensesInterval = newData.dymPeriod
        currentRecord.mensesDayCount = newData.dymContinueDays
        currentRecord.ageGroup = newData.age.toString()
        currentRecord.nickName = newData.nickName
        currentRecord.avatarUrl = newData.avatarUrl
        currentRecord.privacyPwdPhone = newData.privacyPwdPhone
        currentRecord.medalUrl = newData.medalUrl
        currentRecord.medalName = newData.medalName
        currentRecord.isAutoSignIn = newData.isAutoSignIn == 1
        currentRecord.roleType = newData.roleType
        currentRecord.gender = newData.genderType
        currentRecord.selfProfileInfo = newData
        // 最后一次登录方式
        currentRecord.lastLoginType = newData.lastLoginType?.toLoginWayType() ?: LoginWayType.None
        put(currentRecord)
    }

    /**
     * Counts the matching rows, so the result is true for one or more records with that uid.
     */
    fun contains(uniqueUid: String): Boolean {
        return (box.query(UserProfileInfo_.uniqueUid.equal(uniqueUid)).build().count() > 0)
    }

    /**
     * Returns null while no row carries AppGlobalConfig.appUniqueUid.
     */
    fun getCurrentUserInfo(): UserProfileInfo? {
        return box.query(UserProfileInfo_.uniqueUid.equal(AppGlobalConfig.appUniqueUid)).build().findFirst()
    }

    /**
     * Returns the record's id property, which is separate from the userId field set from the
     * server.
     */
    fun getUserId(uniqueUid: String): Long? {
        return box.query(UserProfileInfo_.uniqueUid.equal(uniqueUid)).build().findFirst()?.id
    }

    fun get(uniqueUid: String): UserProfileInfo? {
        return box.query(UserProfileInfo_.uniqueUid.equal(uniqueUid)).build().findFirst()
    }

    fun delete(info: UserProfileInfo): Boolean {
        return box.remove(info)
    }

    /**
     * Builds a copy of the current record with profile fields reset (mensesInterval 30,
     * mensesDayCount 7, ageGroup "0", empty texts, no login type) and every other property kept,
     * then writes it. Does nothing when there is no current record.
     */
    fun clearCache() {
        getCurrentUserInfo()?.copy(
            userId = null,
            mensesInterval = 30,
            mensesDayCount = 7,
            ageGroup = "0",
            nickName = "",
            avatarUrl = null,
            privacyPwdPhone = "",
            medalUrl = "",
            medalName = "",
            isAutoSignIn = false,
            lastLoginType = null
        )?.let {
            box.put(it)
        }
    }

    /**
     * Removes every profile row, the current one included, whereas clearCache keeps the row.
     */
    fun clear() {
        box.removeAll()
    }
}
