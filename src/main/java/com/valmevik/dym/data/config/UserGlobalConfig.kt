/*
 * Keeps the logged-in user's session and settings behind one object, stored in two places. Tokens,
 * login types, flags and small cached values go to SharedPrefsUtils under the private keys below.
 * Profile fields are read from and written back to the current UserProfileInfo record through
 * UserProfileInfoQuery. saveLoginResultInfo writes the session keys, then saves the profile, then
 * posts OnLoginSuccessEvent. clearCache removes only a listed subset of the preference keys and
 * does not touch the profile record.
 */
package com.valmevik.dym.data.config

import com.google.gson.Gson
import com.valmevik.dym.core.plugin.analysis.AnalyticsTools
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.enums.LoginWayType.Companion.toLoginWayType
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserRelationType.Companion.toUserRelationType
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.enums.UserSexType
import com.valmevik.dym.data.event.OnLoginSuccessEvent
import com.valmevik.dym.data.http.user.GetUserProfileInfoApiCallback
import com.valmevik.dym.data.http.user.UserCurrentMensesInfo
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.valmevik.dym.data.obx.query.AppConfigInfoQuery
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.data.obx.table.UserProfileInfo
import com.valmevik.dym.utils.app.SharedPrefsUtils
import org.greenrobot.eventbus.EventBus

object UserGlobalConfig {

    /**
     * Resolved on first access, so the preferences singleton is fetched only once something here
     * reads or writes a key.
     */
    private val prefs: SharedPrefsUtils by lazy {
        SharedPrefsUtils.singleton()
    }

    /**
     * 应用离开时间
     */
    private const val KEY_USER_LEAVE_APP_TIME = "user_leave_app_time"

    /**
     * 华为推送的Token
     */
    private const val KEY_HUAWEI_PUSH_TOKEN = "huawei_push_token"

    /**
     * 登录的用户Token
     */
    private const val KEY_USER_TOKEN = "user_token"

    /**
     * 登录的用户加密信息
     */
    private const val KEY_USER_SECURITY_ID = "user_security_id"

    /**
     * 登录的Token的过期时间
     */
    private const val KEY_USER_TOKEN_EXPIRE_TIME = "user_token_expire_time"

    /**
     * 登录后保存的网络请求HttpHeader的名称
     */
    const val KEY_HTTP_TOKEN_AUTHORIZATION = "Authorization"

    /**
     * 当前用户的登录类型
     */
    private const val KEY_USER_LOGIN_TYPE = "user_login_type"

    /**
     * 上次登录的类型
     */
    private const val KEY_USER_LAST_TIME_LOGIN_TYPE = "user_last_login_type"

    /**
     * 是否是VIP用户
     */
    private const val KEY_USER_IS_VIP = "user_is_vip"

    /**
     * 自动登录
     */
    private const val KEY_USER_AUTO_LOGIN_ENABLED = "user_auto_login_enabled"

    /**
     * 当前关系的类型
     * @see UserRelationType
     */
    private const val USER_CURRENT_RELATION_TYPE = "user_current_relation_type"

    /**
     * 当前登录用户与另外一个人的关系的类型
     * @see com.valmevik.dym.data.enums.UserRelationType
     */
    private const val USER_RELATION_PERSON_RELATION_TYPE = "user_relation_person_relation_type"

    /**
     * 用户是否开启了应用锁密码的设置
     */
    private const val KEY_USER_LOCK_PASSWORD_IS_OPEN = "user_lock_password_is_open"

    /**
     * 是否使用爸爸记录的功能
     */
    private const val KEY_USER_PAPA_RECORD_IS_OPEN = "user_papa_record_is_open"

    /**
     * 是否显示爸爸记录的功能
     */
    private const val KEY_USER_PAPA_RECORD_IS_VISIBLE = "user_papa_record_is_visible"

    /**
     * 经期的别名，默认为“例假”
     */
    private const val KEY_APP_MENSES_ALIAS = "app_menses_alias"

    /**
     * 首页预经期的显示信息
     */
    private const val KEY_APP_PRELOAD_MENSES_DISPLAY_INFO = "app_preload_menses_display_info"

    /**
     * 是否已显示过会员过期弹窗
     */
    private const val USER_IS_SHOWN_VIP_EXPIRED_ALERT = "user_has_boy_friend"

    /**
     * Builds the value for the header named by KEY_HTTP_TOKEN_AUTHORIZATION by adding the Bearer
     * scheme, e.g. "abc" becomes "Bearer abc".
     */
    fun String.toHttpAccessToken(): String {
        return "Bearer $this"
    }

    /**
     * 获取或设置用户登录Token
     */
    var token: String?
        get() = prefs.getString(KEY_USER_TOKEN, null)
        set(value) {
            // A null token is stored as an empty string, so the getter then returns "" rather than
            // null; isTokenEnabled treats both as having no token.
            prefs.setValue(KEY_USER_TOKEN, value ?: "")
        }

    /**
     * 是否在线
     */
    val isOnline: Boolean
        get() {
            // Online state comes only from the stored login type, not from the token, so
            // clearCache, which removes the login-type key, makes this false.
            return loginType != LoginWayType.None
        }

    /**
     * 获取或设置当前登录用户类型
     */
    var loginType: LoginWayType
        get() = prefs.getString(KEY_USER_LOGIN_TYPE, null)?.toLoginWayType()
            ?: LoginWayType.None
        set(value) {
            // Persists typeName; the getter maps it back through toLoginWayType and falls back to
            // None when the key is missing or the mapping gives null.
            prefs.setValue(KEY_USER_LOGIN_TYPE, value.typeName)
        }

    /**
     * 是否有保存最近一次用户登录类型
     */
    @JvmStatic
    fun hasLastLoginType(): Boolean {
        // Checks only that the key is present, so a stored None still counts; clearCache does not
        // remove this key, so it survives logout.
        return prefs.contains(KEY_USER_LAST_TIME_LOGIN_TYPE)
    }

    /**
     * 获取或设置最近一次登录的类型
     */
    var lastLoginType: LoginWayType
        get() = prefs.get(KEY_USER_LAST_TIME_LOGIN_TYPE, LoginWayType.None.typeName)?.toLoginWayType()
            ?: LoginWayType.None
        set(value) {
            // Uses the generic get/set pair; the getter defaults to None's typeName when the key
            // is absent, so a first read yields None.
            prefs.set(KEY_USER_LAST_TIME_LOGIN_TYPE, value.typeName)
        }

    /**
     * Token是否有效
     */
    val isTokenEnabled: Boolean
        get() {
            val token = token
            // Checks only that a non-empty token is stored; the stored expiry time is not
            // consulted here.
            return !token.isNullOrEmpty()
        }

    /**
     * 获取或设置是否自动登录
     */
    var autoLoginEnabled: Boolean
        get() = prefs.getBoolean(KEY_USER_AUTO_LOGIN_ENABLED, false)
        set(value) {
            prefs.setValue(KEY_USER_AUTO_LOGIN_ENABLED, value)
        }

    /**
     * 获取或设置当前关系的类型
     * @see UserRelationType
     */
    var currentRelationType: UserRelationType
        get() = prefs.get(USER_CURRENT_RELATION_TYPE, UserRelationType.None.value)
            ?.toUserRelationType()
            ?: UserRelationType.None
        set(value) {
            // Stored by the enum's value; a missing key reads back as None through the default,
            // and a null mapping also gives None.
            prefs.set(USER_CURRENT_RELATION_TYPE, value.value)
        }

    /**
     * 获取或设置和当前用户进行关联的另外一个用户的关系类型
     * @see UserRelationType.None 默认的
     */
    var relationUserModeType: UserRelationType
        get() {
            val modeType = prefs.get(USER_RELATION_PERSON_RELATION_TYPE, UserRelationType.None.value)
            // Same fallback rule as currentRelationType, but under a separate key; clearCache
            // removes neither relation key.
            return modeType?.toUserRelationType() ?: UserRelationType.None
        }
        set(value) {
            prefs.set(USER_RELATION_PERSON_RELATION_TYPE, value.value)
        }

    /**
     * 获取或设置MJ用户在线的UserId
     */
    var userId: Long?
        get() {
            // Null whenever no current profile record exists, e.g. before the first
            // saveLoginResultInfo or saveUserInfoOnly.
            return UserProfileInfoQuery.singleton().getCurrentUserInfo()?.userId
        }
        set(value) {
            // The record is updated only if one exists, but the analytics user id below is set for
            // any non-null value either way, so analytics can get an id that was not persisted.
            val query = UserProfileInfoQuery.singleton()
            val profileInfo: UserProfileInfo? = query.getCurrentUserInfo()
            if (profileInfo != null) {
                profileInfo.userId = value
                query.put(profileInfo)
            }
            value?.let {
                AnalyticsTools.setUserId(it.toString())
            }
        }

    /**
     * 获取或设置MJ用户UserId的加密Id
     */
    var userSecurityId: String?
        get() {
            return prefs.get(KEY_USER_SECURITY_ID, "")
        }
        set(value) {
            prefs.set(KEY_USER_SECURITY_ID, value)
        }

    /**
     * 获取或设置MJ用户的头像
     */
    var userAvatar: String?
        get() = UserProfileInfoQuery.singleton().getCurrentUserInfo()?.avatarUrl
        set(value) {
            // Read-modify-write on the current record; when there is none, the new value is
            // dropped without error. The nickname, age, auto sign-in, medal and lock password
            // setters follow the same pattern.
            val query = UserProfileInfoQuery.singleton()
            val profileInfo: UserProfileInfo? = query.getCurrentUserInfo()
            if (profileInfo != null) {
                profileInfo.avatarUrl = value
                query.put(profileInfo)
            }
        }

    /**
     * 获取或设置MJ用户的昵称
     */
    var userNickName: String?
        get() = UserProfileInfoQuery.singleton().getCurrentUserInfo()?.nickName
        set(value) {
            val query = UserProfileInfoQuery.singleton()
            val profileInfo: UserProfileInfo? = query.getCurrentUserInfo()
            if (profileInfo != null) {
                profileInfo.nickName = value
                query.put(profileInfo)
            }
        }

    /**
     * 获取在线MJ用户的角色
     * @see UserOnlineProfileInfo.roleType
     */
    val userRoleType: UserRoleType
        get() {
            // Falls back to Default when there is no profile record, no self info, or no stored
            // role.
            return selfProfileInfo?.roleType ?: UserRoleType.Default
        }

    /**
     * 获取用户的角色的性别
     */
    val userRoleSex: UserSexType
        get() {
            // Only the BoyFriend role maps to Male; every other role, and a missing profile, gives
            // Female.
            return if (selfProfileInfo?.roleType == UserRoleType.BoyFriend) UserSexType.Male else UserSexType.Female
        }

    /**
     * 获取在线MJ用户的性别
     */
    val userSex: UserSexType
        get() {
            // Unlike userRoleSex, this reads the stored gender directly and defaults to Female
            // only when it is missing.
            return selfProfileInfo?.genderType ?: UserSexType.Female
        }

    /**
     * 获取或设置MJ用户的年龄
     */
    var userAge: String?
        get() {
            return UserProfileInfoQuery.getCurrentUserInfo()?.ageGroup
        }
        set(value) {
            val query = UserProfileInfoQuery.singleton()
            val profileInfo: UserProfileInfo? = query.getCurrentUserInfo()
            if (profileInfo != null) {
                profileInfo.ageGroup = value
                query.put(profileInfo)
            }
        }

    /**
     * 获取或设置是否自动签到
     */
    var isAutoSignIn: Boolean
        get() = UserProfileInfoQuery.getCurrentUserInfo()?.isAutoSignIn ?: false
        set(value) {
            // The getter returns false when no record exists, so a setter call that was dropped
            // for lack of a record reads back as false.
            val query = UserProfileInfoQuery.singleton()
            val profileInfo: UserProfileInfo? = query.getCurrentUserInfo()
            if (profileInfo != null) {
                profileInfo.isAutoSignIn = value
                query.put(profileInfo)
            }
        }

    /**
     * 获取或设置MJ用户的勋章名称
     */
    var userMedalName: String?
        get() {
            return UserProfileInfoQuery.getCurrentUserInfo()?.medalName
        }
        set(value) {
            val query = UserProfileInfoQuery.singleton()
            val profileInfo: UserProfileInfo? = query.getCurrentUserInfo()
            if (profileInfo != null) {
                profileInfo.medalName = value
                query.put(profileInfo)
            }
        }

    /**
     * 获取或设置MJ用户的勋章
     */
    var userMedalUrl: String?
        get() {
            return UserProfileInfoQuery.getCurrentUserInfo()?.medalUrl
        }
        set(value) {
            val query = UserProfileInfoQuery.singleton()
            val profileInfo: UserProfileInfo? = query.getCurrentUserInfo()
            if (profileInfo != null) {
                profileInfo.medalUrl = value
                query.put(profileInfo)
            }
        }

    /**
     * 获取或设置用户是VIP用户
     */
    var isVipUser: Boolean
        get() {
            // Kept in preferences, not in the profile record; clearCache resets it to the false
            // default.
            return prefs.getBoolean(KEY_USER_IS_VIP, false)
        }
        set(value) {
            prefs.setValue(KEY_USER_IS_VIP, value)
        }

    /**
     * 获取保存的当前用户的信息
     */
    val profileInfo: UserProfileInfo?
        get() {
            // Raw record access for callers that need fields without a dedicated property here.
            return UserProfileInfoQuery.getCurrentUserInfo()
        }

    /**
     * 获取保存的当前用户自己的信息
     */
    val selfProfileInfo: UserOnlineProfileInfo?
        get() {
            // The user's own online profile, nested inside the stored record; userRoleType,
            // userRoleSex and userSex all read from it.
            return UserProfileInfoQuery.getCurrentUserInfo()?.selfProfileInfo
        }

    /**
     * 获取当前用户的搭档信息
     */
    val relationPartnerInfo: UserOnlineProfileInfo?
        get() {
            // Partner data from the same record; null when there is no record or no partner
            // stored.
            return UserProfileInfoQuery.getCurrentUserInfo()?.partnerInfo
        }

    /**
     * The password lives in the profile record while its on/off switch lives in preferences, so
     * clearCache turns the switch off but leaves the password.
     */
    var lockPassword: String?
        get() = UserProfileInfoQuery.getCurrentUserInfo()?.lockPassword
        set(value) {
            val query = UserProfileInfoQuery.singleton()
            val profileInfo: UserProfileInfo? = query.getCurrentUserInfo()
            if (profileInfo != null) {
                profileInfo.lockPassword = value
                query.put(profileInfo)
            }
        }

    /**
     * 是否启用了APP密码锁屏
     */
    val lockAppEnabled: Boolean
        get() {
            // Both conditions are needed: e.g. switch on with password "" gives false, and switch
            // off with any password also gives false.
            val lockSwitch = lockPasswordIsOpen
            val lockPassword = lockPassword
            return lockSwitch && !lockPassword.isNullOrEmpty()
        }

    /**
     * 是否打开应用锁的按钮
     */
    var lockPasswordIsOpen: Boolean
        get() {
            return prefs.getBoolean(KEY_USER_LOCK_PASSWORD_IS_OPEN, false)
        }
        set(value) {
            prefs.setValue(KEY_USER_LOCK_PASSWORD_IS_OPEN, value)
        }

    /**
     * 是否显示爸爸记录的功能
     */
    var isPapaRecordVisible: Boolean
        get() {
            // Defaults to true, unlike the other flags here, and is not in clearCache's key list,
            // so its value persists across logout.
            return prefs.getBoolean(KEY_USER_PAPA_RECORD_IS_VISIBLE, true)
        }
        set(value) {
            prefs.setValue(KEY_USER_PAPA_RECORD_IS_VISIBLE, value)
        }

    /**
     * 是否使用爸爸记录的功能
     */
    var isPapaRecordEnabled: Boolean
        get() {
            // Defaults to false and is reset by clearCache.
            return prefs.getBoolean(KEY_USER_PAPA_RECORD_IS_OPEN, false)
        }
        set(value) {
            prefs.setValue(KEY_USER_PAPA_RECORD_IS_OPEN, value)
        }

    /**
     * 获取或设置华为推送的Token
     */
    var huaweiPushToken: String
        get() {
            // The elvis fallback keeps the property non-null even if getString returns null.
            return prefs.getString(KEY_HUAWEI_PUSH_TOKEN, "") ?: ""
        }
        set(value) {
            prefs.setValue(KEY_HUAWEI_PUSH_TOKEN, value)
        }

    /**
     * 获取或设置首页预经期的显示信息
     * 本地缓存中没有时，从AppConfigInfo表中迁移过来
     */
    var appPreloadMensesDisplayInfo: UserCurrentMensesInfo?
        get() {
            val preLoadString: String?
            val isPrefsContainsKey = prefs.contains(KEY_APP_PRELOAD_MENSES_DISPLAY_INFO)
            // On a read where preferences lack the key, the value is moved from the AppConfigInfo
            // table into preferences and the table row is deleted, so later reads come from
            // preferences; a missing row gives a null string to store.
            if (isPrefsContainsKey) {
                preLoadString = prefs.getString(KEY_APP_PRELOAD_MENSES_DISPLAY_INFO, "")
            } else {
                val query = AppConfigInfoQuery.singleton()
                val preload = query.get(KEY_APP_PRELOAD_MENSES_DISPLAY_INFO)
                preLoadString = preload?.value
                prefs.setValue(KEY_APP_PRELOAD_MENSES_DISPLAY_INFO, preLoadString)
                query.deleteByName(KEY_APP_PRELOAD_MENSES_DISPLAY_INFO)
            }
            // Null or empty text yields null without parsing; malformed JSON makes Gson throw to
            // the caller.
            return if (preLoadString.isNullOrEmpty()) {
                null
            } else {
                val gson = Gson()
                gson.fromJson(preLoadString, UserCurrentMensesInfo::class.java)
            }
        }
        set(value) {
            // Null is written as an empty string, which the getter reads back as null; once the
            // key is present the table migration branch is not taken.
            val preLoadString = if (value != null) {
                val gson = Gson()
                gson.toJson(value)
            } else {
                ""
            }
            prefs.setValue(KEY_APP_PRELOAD_MENSES_DISPLAY_INFO, preLoadString)
        }

    /**
     * 经期的别名
     */
    var mensesAliasName: String
        get() {
            // The default alias is used both when the key is absent and when the stored value
            // comes back null; clearCache removes the key, so the default returns after logout.
            return prefs.get(KEY_APP_MENSES_ALIAS, "例假") ?: "例假"
        }
        set(value) {
            prefs.set(KEY_APP_MENSES_ALIAS, value)
        }

    /**
     * Passing false leaves the analytics user id in place. The last login type, both relation
     * types, the papa-record visibility flag and the profile record are not cleared.
     */
    @JvmStatic
    fun clearCache(isAnalytics: Boolean = true) {
        if (isAnalytics) {
            AnalyticsTools.clearUserId()
        }
        prefs.remove(
            KEY_USER_LOGIN_TYPE,
            KEY_USER_LEAVE_APP_TIME,
            KEY_USER_TOKEN,
            KEY_USER_TOKEN_EXPIRE_TIME,
            KEY_USER_SECURITY_ID,
            KEY_USER_IS_VIP,
            KEY_USER_AUTO_LOGIN_ENABLED,
            KEY_USER_LOCK_PASSWORD_IS_OPEN,
            KEY_USER_PAPA_RECORD_IS_OPEN,
            KEY_HUAWEI_PUSH_TOKEN,
            KEY_APP_MENSES_ALIAS,
            KEY_APP_PRELOAD_MENSES_DISPLAY_INFO,
            USER_IS_SHOWN_VIP_EXPIRED_ALERT
        )
    }

    /**
     * Saves profile data only: no token, login type or preference key is written and no login
     * event is posted.
     */
    @JvmStatic
    fun saveUserInfoOnly(userInfo: UserOnlineProfileInfo?) {
        val profileInfoQuery = UserProfileInfoQuery.singleton()
        profileInfoQuery.saveUserProfileInfoOnly(userInfo)
    }

    /**
     * Session preferences are written first, the profile is saved next and the event is posted
     * last, so OnLoginSuccessEvent subscribers see the new token, login type and profile. A null
     * info still sets the login types and auto login, with token and security id taken as null.
     */
    @JvmStatic
    fun saveLoginResultInfo(
        loginType: LoginWayType,
        info: GetUserProfileInfoApiCallback?
    ) {
        // 启用自动登录
        autoLoginEnabled = true
        // 保存用户的登录Token
        val token = info?.accessToken
        this.token = token
        // 保存用户最后一次登录的方式
        lastLoginType = loginType
        // 保存用户Id的加密信息
        val extra = info?.extraInfo
        val securityId = extra?.encryptUserId
        userSecurityId = securityId
        // 保存本次的登录方式
        this.loginType = loginType

        // 关闭推送消息
        AppGlobalConfig.pushMessageEnabled = false

        // 保存用户的相关信息
        val profileInfoQuery = UserProfileInfoQuery.singleton()
        profileInfoQuery.saveUserProfileInfo(info)
        // 发送登录成功的通知
        EventBus.getDefault().post(OnLoginSuccessEvent())
    }

    /**
     * 是否已显示过会员过期弹窗
     */
    var isShownUserVipExpiredAlert: Boolean
        get() {
            // Defaults to false and is cleared by clearCache, so after logout and a new login the
            // alert reads as not yet shown.
            val isShownVipExpiredAlert = prefs.getBoolean(USER_IS_SHOWN_VIP_EXPIRED_ALERT, false)
            return isShownVipExpiredAlert
        }
        set(value) {
            prefs.setValue(USER_IS_SHOWN_VIP_EXPIRED_ALERT, value)
        }
}
