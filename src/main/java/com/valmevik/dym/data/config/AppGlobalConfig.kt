/*
 * Keeps app-wide settings and one-time flags as typed properties, most backed by a key in one
 * shared preferences store. A few values come instead from bundled assets, a raw resource,
 * manifest metadata or the device's total memory. Getters return a fixed or device-derived default
 * when a key is absent, and setters write straight back. The unique id, three flags and the launch
 * counter first move any legacy row from the AppConfigInfoQuery table into preferences and then
 * delete it, so that migration happens on the first read after an upgrade. Widget data lives in
 * its own preferences file, and clearCache resets only a chosen subset of keys.
 */
package com.valmevik.dym.data.config

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import com.bytedance.hume.readapk.HumeSDK
import com.google.gson.Gson
import com.valmevik.dym.R
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.data.http.app.AppActivityInfo
import com.valmevik.dym.data.http.record.ApiResponseInfoForMensesRecordChoiceInfo
import com.valmevik.dym.data.http.record.AppWidgetMensesInfo
import com.valmevik.dym.data.http.settings.UserNotificationConfigInfo
import com.valmevik.dym.data.obx.query.AppConfigInfoQuery
import com.valmevik.dym.data.socket.SocketBubbleMessageInfo
import com.valmevik.dym.utils.app.AppUtils
import com.valmevik.dym.utils.app.DeviceIDUtils
import com.valmevik.dym.utils.app.SharedPrefsUtils
import com.telvilia.framework.utils.app.HiLogger
import java.nio.charset.Charset

object AppGlobalConfig {

    /**
     * Most properties read and write through this one store, which is resolved on first access
     * rather than when the object is initialized.
     */
    private val prefs by lazy { SharedPrefsUtils.singleton() }

    /**
     * These key strings are the persisted identities, so renaming any of them leaves values
     * already stored under the old name unreachable.
     */
    private const val KEY_USER_IS_GOT_COLORFUL_THEME = "user_is_got_colorful_theme"
    private const val KEY_USER_APP_THEME_ID = "user_app_theme_id"

    //App是否首次运行
    private const val KEY_APP_FIRST_RUN: String = "app_first_run"

    //App是否执行过隐私政策提醒，用户已同意
    private const val KEY_APP_PRIVACY_POLICY_DONE: String = "app_privacy_policy_done"

    //App数据库是否初始化
    private const val KEY_APP_IS_DATABASE_INIT: String = "app_is_database_init"

    //App部分页面转场动画是否可用
    private const val KEY_APP_PAGE_CLOUD_TRANSITION_ENABLED = "app_page_cloud_transition_enabled"

    //App部分角色动画是否可用
    private const val KEY_APP_ROLE_ANIMATION_ENABLED = "app_role_animation_enabled"

    //是否有新信封
    private const val KEY_APP_HAS_NEW_ENVELOPE: String = "app_has_new_envelope"

    //全局设置背景音乐是否可用
    private const val KEY_BACKGROUND_MUSIC_ENABLED = "bg_music_enable"

    //全局设置操作音效是否可用
    private const val KEY_SOUND_EFFECTS_ENABLED = "sound_effects_enable"

    //全局设置推送消息是否可用
    private const val KEY_PUSH_MESSAGE_ENABLED = "push_message_enable"

    //是否展示过奖励
    private const val KEY_APP_IS_SHOWN_AWARD = "app_is_award_shown"
    //Hidden Beauty Award是否收到过
    private const val KEY_APP_IS_HIDDEN_BEAUTY_AWARD = "app_is_hidden_beauty_award"

    //APP启动次数
    private const val KEY_APP_LAUNCH_COUNTER: String = "app_launch_times"

    //是否已通知服务器启动次数
    private const val KEY_APP_IS_NOTIFY_SERVER_LAUNCH_TIMES = "app_is_notify_server_launch_times"

    //是否展示过App收到提示
    private const val KEY_APP_IS_SHOW_APP_RECEIVED = "app_is_show_app_received"

    //是否展示首页远程气泡
    private const val KEY_APP_HOME_BUBBLE_MESSAGE = "app_home_bubble_message"

    //记录最新的首页气泡消息内容
    var socketCacheBubbleMessage: SocketBubbleMessageInfo? = null

    //首页图标对应运营跳转
    private const val KEY_HOME_ICON_OPERATOR: String = "home_icon_operator"

    //是否弹出评分弹框
    private const val KEY_IS_SHOW_MARK_DIALOG_FOR_APP: String = "is_show_mark_dialog_for_app"

    //系统推送配置
    private const val KEY_NOTIFICATION_CONFIGS: String = "notification_configs"

    //忽略的更新版本号
    private const val KEY_APP_IGNORE_VERSIONS: String = "app_ignore_version"

    //保护模式提示是否开启
    private const val KEY_APP_PROTECTION_MODE_ALERT_ENABLED = "app_protection_mode_alert_enabled"

    //APP widgets提示是否展示
    private const val KEY_APP_IS_SHOWN_APP_WIDGETS_ALERT = "app_is_shown_app_widgets_alert"

    //推荐适用人群信息
    private const val KEY_APP_IS_RECOMMEND_HIBITUS_FOR_USE = "app_is_recommend_hibitus_for_use"

    //禁用推荐的时间
    private const val KEY_APP_RECOMMEND_HIBITUS_FORBIDDEN_TIME = "key_app_recommend_hibitus_forbidden_time"

    //体质变化后是否提示
    private const val KEY_APP_IS_ALERT_USER_HABITUS_CHANGED = "is_alert_user_habitus_changed"

    //未完成生理数据记录时，是否提示
    private const val KEY_APP_IS_ALERT_MENSES_SIGN_IN = "is_alert_user_menses_sign_in"

    //横屏插图手册，是否提醒用户转屏
    private const val KEY_APP_IS_SHOWN_ILLUSTRATED_HANDBOOK_SCREEN_ORIENTATION_ALERT = "is_shown_illustrated_handbook_screen_orientation_alert"

    //是否展示过太空旅行视频
    private const val KEY_APP_IS_SHOWN_SPACE_TRAVEL_VIDEO = "is_show_space_travel_video"

    //是否展示飞船指南
    private const val KEY_APP_IS_SHOWN_TRAVEL_INDEX_GUIDE = "is_shown_travel_index_guide"

    //旅行准备飞船指南展示页码
    private const val KEY_APP_TRAVEL_PREPARE_SPACE_SHIP_GUIDE_INDEX = "app_travel_prepare_space_ship_guide_index"

    //首页-小鸭子首次使用是否要展示新手指引
    private const val HOME_NEWBEE_GUIDE_FOR_DUCK = "home_newbee_guide_for_duck"

    //首页-猫头鹰首次使用是否要展示新手指引
    private const val HOME_NEWBEE_GUIDE_FOR_OWL = "home_newbee_guide_for_owl"

    //首页-风铃首次使用是否要展示新手指引
    private const val HOME_NEWBEE_GUIDE_FOR_AEOLIAN_BELL = "home_newbee_guide_aeolian_bell"

    //首页-女孩首次使用是否要展示新手指引
    private const val HOME_NEWBEE_GUIDE_FOR_GIRL = "home_newbee_guide_for_girl"

    //首页-信封首次使用是否要展示新手指引
    private const val HOME_NEWBEE_GUIDE_FOR_ENVELOPE_BOX = "home_newbee_guide_for_envelope_box"

    //用户唯一标识
    private const val KEY_APP_UNIQUE_UID = "app_unique_uid"

    //星卡分享密码
    private const val KEY_APP_SHARE_STAR_CARD_PWD = "app_share_star_card_pwd"

    //记录当前用户一共进入过多少次生理数据记录页
    private const val KEY_APP_ENTER_MENSES_CALENDAR_PAGE_COUNT = "app_enter_menses_calendar_page_count"

    //记录用户是否展示生理数据记录快捷签到
    private const val KEY_APP_SHOWN_QUICK_SIGN_IN_MENSES_CALENDAR_PAGE = "app_is_shown_quick_sign_in_menses_calendar_page"

    //伙伴关系模式视图的锚点Y坐标
    private const val KEY_APP_PARTNER_RELATION_MODE_VIEW_ANCHOR_Y = "app_partner_relation_mode_view_anchor_y"

    //数字字体
    @JvmStatic
    fun getNumberFontTypeface(ctx: Context): Typeface {
        // No caching happens here: each call builds a new Typeface by loading the asset again.
        return Typeface.createFromAsset(ctx.assets, "fonts/BalooBhaijaanUrdu-Regular.ttf")
    }

    //App全局字体
    @JvmStatic
    fun getApplicationFontTypeface(ctx: Context): Typeface? {
        // Same pattern as the number font: a fresh Typeface per call, loaded from a different
        // asset path.
        return Typeface.createFromAsset(ctx.assets, "fonts/KoseFont-SC.ttf")
    }

    /**
     * Resolved on every read from the application's manifest metadata, using the UMENG_CHANNEL
     * entry or "self" when that entry is absent. The value "hume" acts as a marker that hands
     * resolution to HumeSDK, so a build tagged "hume" reports whatever HumeSDK.getChannel returns.
     */
    val appChannelName: String
        get() {
            val info: ApplicationInfo = MApplication.instance.packageManager
                    .getApplicationInfo(MApplication.instance.packageName, PackageManager.GET_META_DATA)
            var channel = info.metaData.getString("UMENG_CHANNEL") ?: "self"
            if ("hume" == channel) {
                channel = HumeSDK.getChannel(MApplication.instance)
            }
            return channel
        }

    /**
     * The threshold is 6 GiB, which is 6L * 1024 * 1024 * 1024 = 6,442,450,944 bytes; the Long
     * literal keeps the product from overflowing Int. For example, a device reporting
     * 6,000,000,000 bytes total falls below it and gets false.
     */
    private val isDeviceTotalMemoryEnough: Boolean
        get() {
            //6个G
            val criticalSize = 6L * 1024 * 1024 * 1024
            val info = AppUtils.getDeviceMemoryInfo(MApplication.instance)
            return info.totalMem >= criticalSize
        }

    /**
     * True only on API 26 (O) or later with at least the 6 GiB threshold. It is recomputed on
     * every read, and both animation toggles below depend on it.
     */
    val isAppMoveEffectsSupported: Boolean
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isDeviceTotalMemoryEnough)
                return true
            return false
        }

    /**
     * A device that fails isAppMoveEffectsSupported always reads false here, even if true was
     * stored earlier. On a capable device an unset key defaults to true, because the support check
     * has already passed.
     */
    var isRoleAnimationEnabled: Boolean
        get() {
            //当手机版本大于8，并且内存大于6G
            if (this.isAppMoveEffectsSupported) {
                return this.prefs.getBoolean(KEY_APP_ROLE_ANIMATION_ENABLED, this.isAppMoveEffectsSupported)
            }
            return false
        }
        set(value) { this.prefs.setValue(KEY_APP_ROLE_ANIMATION_ENABLED, value) }

    /**
     * Same gating as isRoleAnimationEnabled, but under its own key, so the two effects can be
     * switched independently on a capable device.
     */
    var isPageCloudTransitionEnabled: Boolean
        get() {
            //当手机版本大于8，并且内存大于6G
            if (this.isAppMoveEffectsSupported) {
                return this.prefs.getBoolean(KEY_APP_PAGE_CLOUD_TRANSITION_ENABLED, this.isAppMoveEffectsSupported)
            }
            return false
        }
        set(value) { this.prefs.setValue(KEY_APP_PAGE_CLOUD_TRANSITION_ENABLED, value) }

    /**
     * Plain event flags like this one and isAppHiddenAward read false until a setter records the
     * event, and clearCache does not remove them.
     */
    var isAppShownAward: Boolean
        get() = this.prefs.getBoolean(KEY_APP_IS_SHOWN_AWARD, false)
        set(value) { prefs.setValue(KEY_APP_IS_SHOWN_AWARD, value) }

    var isAppHiddenAward: Boolean
        get() = this.prefs.getBoolean(KEY_APP_IS_HIDDEN_BEAUTY_AWARD, false)
        set(value) { prefs.setValue(KEY_APP_IS_HIDDEN_BEAUTY_AWARD, value) }

    /**
     * The five home guide flags default to true, so each guide counts as pending until its setter
     * stores false. Each flag uses its own key, and clearCache leaves all of them in place.
     */
    var homeNewbeeGuideForDuckEnabled: Boolean
        get() {
            return this.prefs.getBoolean(HOME_NEWBEE_GUIDE_FOR_DUCK, true)
        }
        set(value) { prefs.setValue(HOME_NEWBEE_GUIDE_FOR_DUCK, value) }

    var homeNewbeeGuideForOwlEnabled: Boolean
        get() {
            return this.prefs.getBoolean(HOME_NEWBEE_GUIDE_FOR_OWL, true)
        }
        set(value) { prefs.setValue(HOME_NEWBEE_GUIDE_FOR_OWL, value) }

    var homeNewbeeGuideForAeolianBellEnabled: Boolean
        get() {
            return this.prefs.getBoolean(HOME_NEWBEE_GUIDE_FOR_AEOLIAN_BELL, true)
        }
        set(value) { prefs.setValue(HOME_NEWBEE_GUIDE_FOR_AEOLIAN_BELL, value) }

    var homeNewbeeGuideForGirlEnabled: Boolean
        get() {
            return this.prefs.getBoolean(HOME_NEWBEE_GUIDE_FOR_GIRL, true)
        }
        set(value) { prefs.setValue(HOME_NEWBEE_GUIDE_FOR_GIRL, value) }

    var homeNewbeeGuideForEnvelopeBoxEnabled: Boolean
        get() {
            return this.prefs.getBoolean(HOME_NEWBEE_GUIDE_FOR_ENVELOPE_BOX, true)
        }
        set(value) { prefs.setValue(HOME_NEWBEE_GUIDE_FOR_ENVELOPE_BOX, value) }

    /**
     * If the legacy table still holds this key, its value is copied into preferences only when
     * preferences lack it. A null or empty legacy value is replaced by DeviceIDUtils.getDeviceId.
     * With no legacy row and nothing stored, the result is an empty string, not a generated id.
     */
    var appUniqueUid: String
        get() {
            //数据迁移-从数据库迁移到SharedPreferences
            val query = AppConfigInfoQuery.singleton()
            if (query.contains(KEY_APP_UNIQUE_UID)) {
                if (!prefs.contains(KEY_APP_UNIQUE_UID)) {
                    val appUniqueUid = AppConfigInfoQuery.singleton().get(KEY_APP_UNIQUE_UID)?.value
                    prefs.setValue(KEY_APP_UNIQUE_UID, if (appUniqueUid.isNullOrEmpty()) DeviceIDUtils.getDeviceId(MApplication.instance) else appUniqueUid)
                }
                // The row is deleted whether or not it was copied, so a stale legacy value is
                // dropped when preferences already hold one, and later reads skip the migration.
                query.deleteByName(KEY_APP_UNIQUE_UID)
            }
            return this.prefs.getString(KEY_APP_UNIQUE_UID, "") ?: ""
        }
        set(value) {
            prefs.setValue(KEY_APP_UNIQUE_UID, value)
        }

    /**
     * Legacy values are integer strings: "1" means true and any other number means false. A
     * missing or non-numeric value is treated as 1, so an unreadable row migrates as a first run.
     * With no stored value at all, the app counts as being on its first run.
     */
    var isAppFirstRun: Boolean
        get() {
            //数据迁移-从数据库迁移到SharedPreferences
            val query = AppConfigInfoQuery.singleton()
            if (query.contains(KEY_APP_FIRST_RUN)) {
                if (!prefs.contains(KEY_APP_FIRST_RUN)) {
                    val value = query.get(KEY_APP_FIRST_RUN)?.value?.toIntOrNull() ?: 1
                    prefs.setValue(KEY_APP_FIRST_RUN, value == 1)
                }
                query.deleteByName(KEY_APP_FIRST_RUN)
            }
            return prefs.getBoolean(KEY_APP_FIRST_RUN, true)
        }
        set(value) {
            prefs.setValue(KEY_APP_FIRST_RUN, value)
        }

    /**
     * Same migration as isAppFirstRun, except that a missing or non-numeric legacy value falls
     * back to 0 and so migrates as not agreed; only "1" becomes true.
     */
    var isAppPrivacyPolicyPromiseDone: Boolean
        get() {
            //数据迁移-从数据库迁移到SharedPreferences
            val query = AppConfigInfoQuery.singleton()
            if (query.contains(KEY_APP_PRIVACY_POLICY_DONE)) {
                if (!prefs.contains(KEY_APP_PRIVACY_POLICY_DONE)) {
                    val value = query.get(KEY_APP_PRIVACY_POLICY_DONE)?.value?.toIntOrNull() ?: 0
                    prefs.setValue(KEY_APP_PRIVACY_POLICY_DONE, value == 1)
                }
                query.deleteByName(KEY_APP_PRIVACY_POLICY_DONE)
            }
            return prefs.getBoolean(KEY_APP_PRIVACY_POLICY_DONE, false)
        }
        set(value) {
            prefs.setValue(KEY_APP_PRIVACY_POLICY_DONE, value)
        }

    /**
     * Migrates like isAppPrivacyPolicyPromiseDone: only a legacy "1" becomes true, and the default
     * with nothing stored is false.
     */
    var isAppDatabaseInit: Boolean
        get() {
            //数据迁移-从数据库迁移到SharedPreferences
            val query = AppConfigInfoQuery.singleton()
            if (query.contains(KEY_APP_IS_DATABASE_INIT)) {
                if (!prefs.contains(KEY_APP_IS_DATABASE_INIT)) {
                    val value = query.get(KEY_APP_IS_DATABASE_INIT)?.value?.toIntOrNull() ?: 0
                    prefs.setValue(KEY_APP_IS_DATABASE_INIT, value == 1)
                }
                query.deleteByName(KEY_APP_IS_DATABASE_INIT)
            }
            return prefs.getBoolean(KEY_APP_IS_DATABASE_INIT, false)
        }
        set(value) {
            prefs.setValue(KEY_APP_IS_DATABASE_INIT, value)
        }

    /**
     * The legacy count is parsed as a Long, with 0 for a missing or non-numeric value. The setter
     * is private, so the count changes only through updateAppLaunchTimes.
     */
    var appLaunchTimes: Long
        get() {
            //数据迁移-从数据库迁移到SharedPreferences
            val query = AppConfigInfoQuery.singleton()
            if (query.contains(KEY_APP_LAUNCH_COUNTER)) {
                if (!prefs.contains(KEY_APP_LAUNCH_COUNTER)) {
                    val value = query.get(KEY_APP_LAUNCH_COUNTER)?.value?.toLongOrNull() ?: 0L
                    prefs.setValue(KEY_APP_LAUNCH_COUNTER, value)
                }
                query.deleteByName(KEY_APP_LAUNCH_COUNTER)
            }
            return prefs.getLong(KEY_APP_LAUNCH_COUNTER, 0L)
        }
        private set(value) {
            prefs.setValue(KEY_APP_LAUNCH_COUNTER, value)
        }

    /**
     * Reads, adds one, writes and returns the new count: a stored 4 becomes 5, and a fresh install
     * with nothing stored returns 1. The read runs the legacy migration first, so an old table
     * count of 9 yields 10.
     */
    fun updateAppLaunchTimes(): Long {
        val launchTimes = appLaunchTimes + 1
        appLaunchTimes = launchTimes
        return launchTimes
    }

    /**
     * False until set. Like the launch counter itself, this key is kept by clearCache.
     */
    var isAppNotifyServerLaunchTimes: Boolean
        get() = this.prefs.getBoolean(KEY_APP_IS_NOTIFY_SERVER_LAUNCH_TIMES, false)
        set(value) { prefs.setValue(KEY_APP_IS_NOTIFY_SERVER_LAUNCH_TIMES, value) }

    var isShowAppReceived: Boolean
        get() = this.prefs.getBoolean(KEY_APP_IS_SHOW_APP_RECEIVED, false)
        set(value) { prefs.setValue(KEY_APP_IS_SHOW_APP_RECEIVED, value) }

    /**
     * Unlike most flags here, this one defaults to true, and clearCache does not remove it.
     */
    var isHomeBubbleMessageEnabled: Boolean
        get() = this.prefs.getBoolean(KEY_APP_HOME_BUBBLE_MESSAGE, true)
        set(value) { prefs.setValue(KEY_APP_HOME_BUBBLE_MESSAGE, value) }

    /**
     * Stored as JSON text. When nothing is stored, the empty default string makes Gson return
     * null, and malformed JSON is logged and also yields null. Setting null writes Gson's "null"
     * text, which reads back as null.
     */
    var homeActivityInfo: AppActivityInfo?
        get() {
            var activityInfo: AppActivityInfo? = null
            try {
                activityInfo = Gson().fromJson(this.prefs.getString(KEY_HOME_ICON_OPERATOR, ""), AppActivityInfo::class.java)
            } catch (exception: Exception) {
                HiLogger.singleton().printStackTrace(exception)
            }
            return activityInfo
        }
        set(value) {
            this.prefs.setValue(KEY_HOME_ICON_OPERATOR, Gson().toJson(value))
        }

    /**
     * Sound effects and background music default to the memory check alone, not the API level. An
     * unset key therefore reads true on any device with at least 6 GiB and false below it.
     */
    var soundEffectsEnabled: Boolean
        get() {
            return this.prefs.getBoolean(KEY_SOUND_EFFECTS_ENABLED, isDeviceTotalMemoryEnough)
        }
        set(value) {
            this.prefs.setValue(KEY_SOUND_EFFECTS_ENABLED, value)
        }

    /**
     * Same device-derived default as soundEffectsEnabled, under a separate key; both keys are
     * cleared by clearCache.
     */
    var bgMusicEnabled: Boolean
        get() = this.prefs.getBoolean(KEY_BACKGROUND_MUSIC_ENABLED, isDeviceTotalMemoryEnough)
        set(value) {
            this.prefs.setValue(KEY_BACKGROUND_MUSIC_ENABLED, value)
        }

    /**
     * Defaults to false, and clearCache removes the key, so it reads false again afterwards.
     */
    var pushMessageEnabled: Boolean
        get() {
            return this.prefs.getBoolean(KEY_PUSH_MESSAGE_ENABLED, false)
        }
        set(value) {
            this.prefs.setValue(KEY_PUSH_MESSAGE_ENABLED, value)
        }

    /**
     * Defaults to true, so a new install or a cleared cache reports a new envelope until false is
     * stored.
     */
    var hasNewEnvelope: Boolean
        get() = this.prefs.getBoolean(KEY_APP_HAS_NEW_ENVELOPE, true)
        set(value) {
            this.prefs.setValue(KEY_APP_HAS_NEW_ENVELOPE, value)
        }

    var isShowGiveAMarkDialogForApp: Boolean
        get() = this.prefs.getBoolean(KEY_IS_SHOW_MARK_DIALOG_FOR_APP, false)
        set(value) {
            this.prefs.setValue(KEY_IS_SHOW_MARK_DIALOG_FOR_APP, value)
        }

    /**
     * Unlike homeActivityInfo, an empty string is checked before parsing, and parse failures are
     * logged; both paths return null. Setting null writes "null", which Gson parses back to null.
     */
    var notificationConfigs: UserNotificationConfigInfo?
        get() {
            var configInfo: UserNotificationConfigInfo? = null
            try {
                val notificationConfigJson = this.prefs.getString(KEY_NOTIFICATION_CONFIGS, "")
                if (!notificationConfigJson.isNullOrEmpty()) {
                    configInfo = Gson().fromJson(notificationConfigJson, UserNotificationConfigInfo::class.java)
                }
            } catch (exception: Exception) {
                HiLogger.singleton().printStackTrace(exception)
            }
            return configInfo
        }
        set(value) {
            this.prefs.setValue(KEY_NOTIFICATION_CONFIGS, Gson().toJson(value))
        }

    /**
     * Kept by clearCache, together with appThemeId.
     */
    var isGotColorfulTheme: Boolean
        get() = this.prefs.getBoolean(KEY_USER_IS_GOT_COLORFUL_THEME, false)
        set(value) { this.prefs.setValue(KEY_USER_IS_GOT_COLORFUL_THEME, value) }

    /**
     * Stored as an Int that defaults to 0; appThemeValue maps it to a style resource.
     */
    var appThemeId: Int
        get() = this.prefs.getInt(KEY_USER_APP_THEME_ID, 0)
        set(value) { this.prefs.setValue(KEY_USER_APP_THEME_ID, value) }

    /**
     * Only id 1 selects the colorful style. A value of 0, an unset key or any other number gets
     * Theme_Dym; for example, an id of 2 still returns Theme_Dym.
     */
    val appThemeValue: Int
        get() = if (appThemeId == 1)
            R.style.Theme_Dym_MainColorful
        else
            R.style.Theme_Dym

    /**
     * Both a missing key and a null from the store give an empty set.
     */
    var appIgnoreVersions: Set<String>
        get() = this.prefs.getStringSet(KEY_APP_IGNORE_VERSIONS, emptySet()) ?: emptySet()
        set(value) { this.prefs.setValue(KEY_APP_IGNORE_VERSIONS, value) }

    /**
     * Defaults to true and survives clearCache.
     */
    var appProtectionModeAlertEnabled: Boolean
        get() {
            return this.prefs.getBoolean(KEY_APP_PROTECTION_MODE_ALERT_ENABLED, true)
        }
        set(value) {
            this.prefs.setValue(KEY_APP_PROTECTION_MODE_ALERT_ENABLED, value)
        }

    /**
     * False when unset. clearCache removes this key, so the flag reads false again afterwards.
     */
    var isAppShownAppWidgetsDialog: Boolean
        get() {
            return this.prefs.getBoolean(KEY_APP_IS_SHOWN_APP_WIDGETS_ALERT, false)
        }
        set(value) {
            this.prefs.setValue(KEY_APP_IS_SHOWN_APP_WIDGETS_ALERT, value)
        }

    /**
     * Uses its own preferences file, separate from prefs, and both the file name and the key are
     * "app_widget_info". getAppWidgetMensesInfo reads the same entry, so the names must stay in
     * step. Empty or missing text returns null without parsing, and bad JSON is logged and returns
     * null.
     */
    var appWidgetMensesInfo: AppWidgetMensesInfo?
        get() {
            val widgetInfoJson = MApplication.instance.getSharedPreferences("app_widget_info", Context.MODE_PRIVATE).getString("app_widget_info", "")
            if (widgetInfoJson.isNullOrEmpty()) {
                return null
            }
            var info: AppWidgetMensesInfo?
            try {
                info = Gson().fromJson(widgetInfoJson, AppWidgetMensesInfo::class.java)
            } catch (exception: Exception) {
                info = null
                HiLogger.singleton().printStackTrace(exception)
            }
            return info
        }
        set(value) {
            // commit writes to disk before returning, unlike apply. Setting null stores "null",
            // which both readers parse back to null; clearCache relies on this to empty the entry.
            val widgetPrefs = MApplication.instance.getSharedPreferences("app_widget_info", Context.MODE_PRIVATE)
            val editor = widgetPrefs.edit()
            editor.putString("app_widget_info", Gson().toJson(value))
            editor.commit()
        }

    /**
     * Same read as the appWidgetMensesInfo getter, but through the caller's Context instead of
     * MApplication.instance.
     */
    @JvmStatic
    fun getAppWidgetMensesInfo(context: Context): AppWidgetMensesInfo? {
        val widgetInfoJson = context.getSharedPreferences("app_widget_info", Context.MODE_PRIVATE).getString("app_widget_info", "")
        if (widgetInfoJson.isNullOrEmpty()) {
            return null
        }
        var info: AppWidgetMensesInfo?
        try {
            info = Gson().fromJson(widgetInfoJson, AppWidgetMensesInfo::class.java)
        } catch (exception: Exception) {
            info = null
            HiLogger.singleton().printStackTrace(exception)
        }
        return info
    }

    /**
     * Re-reads the bundled raw JSON and re-parses it on every access, decoding the bytes as UTF-8.
     * Nothing is cached, and Gson exceptions reach the caller because none are caught here.
     */
    @JvmStatic
    val noteRecordChoicesData: ApiResponseInfoForMensesRecordChoiceInfo
        get() {
            val gson = Gson();
            val choiceJson = MApplication.instance.resources.openRawResource(R.raw.data_note_choices).readBytes().toString(Charset.forName("utf-8"));
            return gson.fromJson(choiceJson, ApiResponseInfoForMensesRecordChoiceInfo::class.java)
        }

    /**
     * Defaults to true. This key and appRecommendHabitusForbiddenTime are both removed by
     * clearCache.
     */
    var isRecommendHabitusForUser: Boolean
        get() {
            return this.prefs.getBoolean(KEY_APP_IS_RECOMMEND_HIBITUS_FOR_USE, true)
        }
        set(value) {
            this.prefs.setValue(KEY_APP_IS_RECOMMEND_HIBITUS_FOR_USE, value)
        }

    /**
     * Stores any Long that callers pass in, and reads 0 when unset or after clearCache.
     */
    var appRecommendHabitusForbiddenTime: Long
        get() {
            return this.prefs.getLong(KEY_APP_RECOMMEND_HIBITUS_FORBIDDEN_TIME, 0L)
        }
        set(value) {
            this.prefs.setValue(KEY_APP_RECOMMEND_HIBITUS_FORBIDDEN_TIME, value)
        }

    /**
     * Defaults to true, and clearCache leaves it, as it does isAlertMensesSignIn.
     */
    var isAlertHabitusChanged: Boolean
        get() {
            return this.prefs.getBoolean(KEY_APP_IS_ALERT_USER_HABITUS_CHANGED, true)
        }
        set(value) {
            this.prefs.setValue(KEY_APP_IS_ALERT_USER_HABITUS_CHANGED, value)
        }

    var isAlertMensesSignIn: Boolean
        get() {
            return this.prefs.getBoolean(KEY_APP_IS_ALERT_MENSES_SIGN_IN, true)
        }
        set(value) {
            this.prefs.setValue(KEY_APP_IS_ALERT_MENSES_SIGN_IN, value)
        }

    /**
     * This flag and the two below default to false and survive clearCache.
     * isShowSpaceShipIndexGuide reads the key named for the travel index guide.
     */
    var isShownIllustratedHandbookScreenOrientationAlert: Boolean
        get() {
            return this.prefs.getBoolean(KEY_APP_IS_SHOWN_ILLUSTRATED_HANDBOOK_SCREEN_ORIENTATION_ALERT, false)
        }
        set(value) {
            this.prefs.setValue(KEY_APP_IS_SHOWN_ILLUSTRATED_HANDBOOK_SCREEN_ORIENTATION_ALERT, value)
        }

    var isShownSpaceTravelVideo: Boolean
        get() {
            return this.prefs.getBoolean(KEY_APP_IS_SHOWN_SPACE_TRAVEL_VIDEO, false)
        }
        set(value) {
            this.prefs.setValue(KEY_APP_IS_SHOWN_SPACE_TRAVEL_VIDEO, value)
        }

    var isShowSpaceShipIndexGuide: Boolean
        get() {
            return this.prefs.getBoolean(KEY_APP_IS_SHOWN_TRAVEL_INDEX_GUIDE, false)
        }
        set(value) {
            this.prefs.setValue(KEY_APP_IS_SHOWN_TRAVEL_INDEX_GUIDE, value)
        }

    /**
     * Reads -1 when unset, distinct from 0, and clearCache returns it to -1.
     */
    var travelPrepareSpaceShipGuideIndex: Int
        get() {
            return this.prefs.getInt(KEY_APP_TRAVEL_PREPARE_SPACE_SHIP_GUIDE_INDEX, -1)
        }
        set(value) {
            this.prefs.setValue(KEY_APP_TRAVEL_PREPARE_SPACE_SHIP_GUIDE_INDEX, value)
        }

    /**
     * Reads an empty string when unset; clearCache leaves it.
     */
    var appSharePwd: String?
        get() {
            return this.prefs.getString(KEY_APP_SHARE_STAR_CARD_PWD, "")
        }
        set(value) {
            this.prefs.setValue(KEY_APP_SHARE_STAR_CARD_PWD, value)
        }

    /**
     * The count starts at 1 when unset, not 0, and clearCache resets it to that default. Nothing
     * in this object increments it, so callers read it, add to it and write it back.
     */
    var enterMensesCalendarPageCount: Long
        get() {
            return this.prefs.getLong(KEY_APP_ENTER_MENSES_CALENDAR_PAGE_COUNT, 1);
        }
        set(value) {
            this.prefs.setValue(KEY_APP_ENTER_MENSES_CALENDAR_PAGE_COUNT, value);
        }

    //记录用户是否展示生理数据记录快捷签到
    var isShownQuickSignInMensesCalendarPage: Boolean
        get() {
            return this.prefs.getBoolean(KEY_APP_SHOWN_QUICK_SIGN_IN_MENSES_CALENDAR_PAGE, false)
        }
        set(value) {
            this.prefs.setValue(KEY_APP_SHOWN_QUICK_SIGN_IN_MENSES_CALENDAR_PAGE, value)
        }

    //记录伙伴关系模式视图当前的锚点位置
    var appPartnerRelationModeViewAnchorY: Int
        get() {
            // Uses the store's generic get and set instead of a typed accessor, and falls back to
            // 0 both when the key is unset and when the store returns null. clearCache leaves it
            // in place.
            return this.prefs.get(KEY_APP_PARTNER_RELATION_MODE_VIEW_ANCHOR_Y, 0) ?: 0
        }
        set(value) {
            this.prefs.set(KEY_APP_PARTNER_RELATION_MODE_VIEW_ANCHOR_Y, value)
        }

    /**
     * Resets the widget entry first, then removes a fixed list of keys from prefs, so those
     * properties return to their defaults. For example, isAppFirstRun reads true again, and the
     * animation and audio toggles fall back to device-derived values. Keys outside the list, such
     * as the unique id, privacy consent, database flag, launch counter, theme and home guide
     * flags, are kept.
     */
    fun clearCache() {
        this.appWidgetMensesInfo = null
        this.prefs.remove(
                KEY_APP_FIRST_RUN,
                KEY_HOME_ICON_OPERATOR,
                KEY_APP_ROLE_ANIMATION_ENABLED,
                KEY_APP_PAGE_CLOUD_TRANSITION_ENABLED,
                KEY_SOUND_EFFECTS_ENABLED,
                KEY_BACKGROUND_MUSIC_ENABLED,
                KEY_PUSH_MESSAGE_ENABLED,
                KEY_NOTIFICATION_CONFIGS,
                KEY_APP_HAS_NEW_ENVELOPE,
                KEY_APP_IGNORE_VERSIONS,
                KEY_APP_IS_SHOWN_APP_WIDGETS_ALERT,
                KEY_APP_IS_RECOMMEND_HIBITUS_FOR_USE,
                KEY_APP_RECOMMEND_HIBITUS_FORBIDDEN_TIME,
                KEY_APP_TRAVEL_PREPARE_SPACE_SHIP_GUIDE_INDEX,
                KEY_APP_ENTER_MENSES_CALENDAR_PAGE_COUNT,
                KEY_APP_SHOWN_QUICK_SIGN_IN_MENSES_CALENDAR_PAGE
        )
    }
}
