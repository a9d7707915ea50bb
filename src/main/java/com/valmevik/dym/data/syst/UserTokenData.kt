/*
 * Holds the signed-in user's credentials and per-user switches, which are kept in two places. The
 * token, login type, flags and leave time live in the "user_ini" preferences. The avatar, nickname
 * and lock password live in the UserProfileInfo record found by appUniqueUid. Those profile-backed
 * getters return null, and their setters do nothing, when no record exists for the current id. The
 * app-lock decision combines the lock switch, a non-empty password and the time since
 * userLeaveAppTime was recorded. clearTokenData removes only login keys, while clear wipes the
 * whole preferences store; neither touches profile records or the unique id.
 */
package com.valmevik.dym.data.syst

import com.valmevik.dym.core.obx.table.UserProfileInfo
import com.valmevik.dym.core.obx.tools.AppConfigInfoObx
import com.valmevik.dym.core.obx.tools.UserProfileInfoObx
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.utils.app.SharedPrefsUtils
import org.joda.time.DateTime

/**
 * 用户唯一id，本地用户唯一凭证（注销后仍然保持的数据）
 * 用户登录token，及登录方式，登录后用于用户凭证（注销后删除相关数据）
 */
object UserTokenData {




    //region SharedPreferences的key


    private const val KEY_USER_LOGIN_TYPE = "user_login_type"
    private const val KEY_USER_TOKEN = "user_token"
    private const val KEY_USER_TOKEN_EXPIRE_TIME = "user_token_expire_time"
    private const val KEY_USER_AUTO_LOGIN_ENABLED = "user_auto_login_enabled"
    private const val KEY_USER_LOCK_PASSWORD_IS_OPEN = "user_lock_password_is_open"
    private const val KEY_USER_PAPA_RECORD_IS_OPEN = "user_papa_record_is_open"
    private const val KEY_USER_LEAVE_APP_TIME = "user_leave_app_time"


    /**
     * This store is separate from the app-global one, so clear() below leaves app settings
     * untouched.
     */
    private val prefs: SharedPrefsUtils by lazy {
        SharedPrefsUtils.instance("user_ini")
    }
    //endregion


    /**
     * 用户进入后台的时间，使用当前时间时间戳
     */
    var userLeaveAppTime: Long
        get() {
            // -1 means no leave time was recorded, and the duration and lock checks treat any
            // value of 0 or less as never having left.
            return prefs.getLong(KEY_USER_LEAVE_APP_TIME, -1)
        }
        set(value) {
            prefs.setValue(KEY_USER_LEAVE_APP_TIME, value)
        }

    /**
     * 用户以后台状态停留的时长，默认返回0
     */
    private val userLeaveAppTimeDuration: Long
        get() {
            return when {
                // The stored value must be epoch milliseconds for this subtraction to work; for
                // example, leaving at 1,000,000 and returning at 1,007,000 gives 7,000 ms.
                userLeaveAppTime > 0 -> DateTime.now().millis - userLeaveAppTime
                else -> 0
            }
        }

    /**
     * 判断密码锁是否开启了，并且密码值不为空
     * @return true 有效开启， false 无效
     */
    val lockPasswordNotNullAndOpened: Boolean
        get() {
            // The switch comes from preferences and the password from the profile record, so a
            // switch left on without a stored password counts as off.
            val isOpened = lockPasswordIsOpen
                    && !lockPassword.isNullOrEmpty()
            return isOpened
        }

    /**
     * 判断是否需要锁定应用（密码锁有效开启，且在后台停留超过5秒）
     */
    val lockAppEnabled: Boolean
        get() {
            if (lockPasswordNotNullAndOpened) {
                // The check is strict: a gap of 5,000 ms does not lock the app, while 5,001 ms
                // does.
                return userLeaveAppTime > 0 && userLeaveAppTimeDuration > 1000 * 5
            }
            return false
        }


    /**
     * 用户的唯一标识ID
     */
    var appUniqueUid: String
        get() {
            // The id is stored through AppConfigInfoObx rather than prefs, so neither clear method
            // here removes it.
            return AppConfigInfoObx.getAppUniqueUid()
        }
        set(value) {
            AppConfigInfoObx.setAppUniqueUid(value)
        }

    /**
     * 用户登录方式
     */
    var loginType: LoginWayType
        get() {
            val type = prefs.getString(KEY_USER_LOGIN_TYPE, null)
            // A missing key yields None; otherwise the saved typeName is turned back into a
            // LoginWayType.
            return type?.let { with(LoginWayType) { it.toLoginWayType() } } ?: LoginWayType.None
        }
        set(value) {
            // The value is saved by typeName, which must convert back through toLoginWayType for
            // the getter to restore it.
            prefs.setValue(KEY_USER_LOGIN_TYPE, value.typeName)
        }

    /**
     * 用户登录，头像
     */
    var userAvatar : String?
        get() {
            return UserProfileInfoObx.instance().getByUniqueUid(appUniqueUid)?.avatarUrl
        }
        set(value) {
            // This reads, changes and writes back the whole record; if there is no record for the
            // current id, the assignment is silently dropped.
            val info = UserProfileInfoObx.instance().getByUniqueUid(appUniqueUid)
            if (info != null) {
                info.avatarUrl = value
                UserProfileInfoObx.instance().put(info)
            }
        }

    /**
     * 用户登录，昵称
     */
    var userNickName : String?
        get() {
            return UserProfileInfoObx.instance().getByUniqueUid(appUniqueUid)?.nickName
        }
        set(value) {
            val info = UserProfileInfoObx.instance().getByUniqueUid(appUniqueUid)
            if (info != null) {
                info.nickName = value
                UserProfileInfoObx.instance().put(info)
            }
        }



    /**
     * 用户访问凭证
     */
    var token: String?
        get() {
            return prefs.getString(KEY_USER_TOKEN, null)
        }
        set(value) {
            // Null is saved as an empty string, and isTokenEnabled treats empty and null alike, so
            // both mean logged out.
            prefs.setValue(KEY_USER_TOKEN, value ?: "")
        }



    /**
     * 用户是否已登录
     */
    val isTokenEnabled: Boolean
        get() {
            // Only checks that a token string is present.
            return !token.isNullOrEmpty()
        }


    /**
     * 是否开启自动登录
     */
    var autoLoginEnabled: Boolean
        get() {
            return prefs.getBoolean(KEY_USER_AUTO_LOGIN_ENABLED, false)
        }
        set(value) {
            prefs.setValue(KEY_USER_AUTO_LOGIN_ENABLED, value)
        }

    /**
     * 密码锁密码
     */
    var lockPassword: String?
        get() {
            return UserProfileInfoObx.instance().getByUniqueUid(appUniqueUid)?.lockPassword
        }
        set(value) {
            // As with the avatar and nickname, this does nothing when no profile record exists for
            // appUniqueUid.
            val obx = UserProfileInfoObx.instance()
            val info = obx.getByUniqueUid(appUniqueUid)
            if (info != null) {
                info.lockPassword = value
                obx.put(info)
            }
        }


    /**
     * 密码锁是否开启
     */
    var lockPasswordIsOpen: Boolean
        get() {
            return prefs.getBoolean(KEY_USER_LOCK_PASSWORD_IS_OPEN, false)
        }
        set(value) {
            prefs.setValue(KEY_USER_LOCK_PASSWORD_IS_OPEN, value)
        }


    /**
     * 爸爸记录是否显示
     */
    var isPapaRecordVisible: Boolean
        get() {
            // Once the key exists, the saved value wins, including one written by the setter.
            return if (prefs.contains(KEY_USER_PAPA_RECORD_IS_OPEN)) {
                prefs.getBoolean(KEY_USER_PAPA_RECORD_IS_OPEN, false)
            } else {
                val userInfo = UserProfileInfoObx.instance().getByUniqueUid(appUniqueUid)
                if (userInfo != null) {
                    val ageGroup = userInfo.ageGroup
                    // On the first read the default comes from the profile's ageGroup: "25" gives
                    // true, "12" gives false, and an empty value gives false.
                    if (!ageGroup.isNullOrEmpty() && ageGroup.toInt() >= 18) {
                        // The result is written back, so later reads skip the profile lookup and
                        // no longer follow changes to ageGroup.
                        prefs.setValue(KEY_USER_PAPA_RECORD_IS_OPEN, true)
                        true
                    } else {
                        prefs.setValue(KEY_USER_PAPA_RECORD_IS_OPEN, false)
                        false
                    }
                } else {
                    // With no profile yet, false is saved, and a profile created later does not
                    // change this until the setter is called.
                    prefs.setValue(KEY_USER_PAPA_RECORD_IS_OPEN, false)
                    false
                }
            }
        }
        set(value) {
            prefs.setValue(KEY_USER_PAPA_RECORD_IS_OPEN, value)
        }



    /**
     * 清除所有token相关数据
     */
    fun clearTokenData() {
        // Removes the auto-login flag, the token and its expiry, but keeps login type, lock
        // settings, leave time and the record flag.
        prefs.remove(
            //删除登录token
            KEY_USER_AUTO_LOGIN_ENABLED, KEY_USER_TOKEN,
            //删除登录token过期时间
            KEY_USER_TOKEN_EXPIRE_TIME
        )
    }

    fun clear(): Boolean {
        // Wipes every key in "user_ini" and returns whatever the store reports for the clear.
        return prefs.clear()
    }

}
