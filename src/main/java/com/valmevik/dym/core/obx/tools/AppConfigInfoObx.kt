/*
 * Keeps app-wide settings as name/value rows in the AppConfigInfo box, reached through one shared
 * instance. Each getter finds a row by its name constant and turns the stored text into a flag,
 * number, string or object, falling back to a per-property default when the row is missing. Each
 * setter upserts through the same lookup, so one name maps to one row. Flags are stored as "1" or
 * "0".
 */
package com.valmevik.dym.core.obx.tools

import com.google.gson.Gson
import com.valmevik.dym.core.obx.AppObx
import com.valmevik.dym.core.obx.table.AppConfigInfo
import com.valmevik.dym.core.obx.table.AppConfigInfo_
import com.valmevik.dym.data.http.user.UserCurrentMensesInfo
import io.objectbox.Box
import io.objectbox.kotlin.query
import java.util.Date

/**
 * 应用程序配置信息
 */
@Suppress("unused")
class AppConfigInfoObx private constructor() {
    
    /**
     * Taken from AppObx on first use rather than when the singleton is built.
     */
    private val box: Box<AppConfigInfo> by lazy {
        AppObx.boxFor(AppConfigInfo::class.java)
    }
    
    fun put(info: AppConfigInfo): Long {
        return box.put(info)
    }
    
    /**
     * Returns the first row with that name, or null; if two rows ever shared a name, only this
     * first one would be read or updated.
     */
    fun getByName(name: String): AppConfigInfo? {
        return box.query { equal(AppConfigInfo_.name, name) }.findFirst()
    }
    
    fun deleteByName(name: String) = getByName(name)?.let { box.remove(it) }
    
    /**
     * Unlike the other flags, a missing row reads as true, so a fresh install counts as a first
     * run until false is written.
     */
    val isAppFirstRun: Boolean
        get() = getByName(KEY_APP_FIRST_RUN)?.value?.let { it == "1" } ?: true
    
    /**
     * Upsert shared by every setter: an existing row is changed in place and put writes it back
     * under its id; with no row, the elvis branch builds one with both timestamps, which put
     * inserts.
     */
    fun setAppFirstRun(value: Boolean) {
        box.put(getByName(KEY_APP_FIRST_RUN)?.also {
            it.value = if (value) "1" else "0"
            it.updateTime = Date().time
        } ?: AppConfigInfo(
            name = KEY_APP_FIRST_RUN,
            value = if (value) "1" else "0",
            createTime = Date().time,
            updateTime = Date().time
        ))
    }
    
    /**
     * A missing row reads as false here, so a fresh install has not done the welcome.
     */
    val isAppWelcomeDone: Boolean
        get() = getByName(KEY_APP_WELCOME_IS_DONE)?.value?.let { it == "1" } ?: false
    
    fun setAppWelcomeDone(value: Boolean) {
        box.put(getByName(KEY_APP_WELCOME_IS_DONE)?.also {
            it.value = if (value) "1" else "0"
            it.updateTime = Date().time
        } ?: AppConfigInfo(
            name = KEY_APP_WELCOME_IS_DONE,
            value = if (value) "1" else "0",
            createTime = Date().time,
            updateTime = Date().time
        ))
    }
    
    val isAppPrivacyPolicyPromiseDone: Boolean
        get() = getByName(KEY_APP_PRIVACY_POLICY_DONE)?.value?.let { it == "1" } ?: false
    
    fun setAppPrivacyPolicyPromiseDone(value: Boolean) {
        box.put(getByName(KEY_APP_PRIVACY_POLICY_DONE)?.also {
            it.value = if (value) "1" else "0"
            it.updateTime = Date().time
        } ?: AppConfigInfo(
            name = KEY_APP_PRIVACY_POLICY_DONE,
            value = if (value) "1" else "0",
            createTime = Date().time,
            updateTime = Date().time
        ))
    }
    
    /**
     * Empty string means the uid has never been stored.
     */
    val appUniqueUid: String
        get() = getByName(KEY_APP_UNIQUE_UID)?.value ?: ""
    
    fun setAppUniqueUid(value: String) {
        box.put(getByName(KEY_APP_UNIQUE_UID)?.also {
            it.value = value
            it.updateTime = Date().time
        } ?: AppConfigInfo(
            name = KEY_APP_UNIQUE_UID,
            value = value,
            createTime = Date().time,
            updateTime = Date().time
        ))
    }
    
    val isAppDatabaseInit: Boolean
        get() = getByName(KEY_APP_IS_DATABASE_INIT)?.value?.let { it == "1" } ?: false
    
    fun setAppDatabaseInit(value: Boolean) {
        box.put(getByName(KEY_APP_IS_DATABASE_INIT)?.also {
            it.value = if (value) "1" else "0"
            it.updateTime = Date().time
        } ?: AppConfigInfo(
            name = KEY_APP_IS_DATABASE_INIT,
            value = if (value) "1" else "0",
            createTime = Date().time,
            updateTime = Date().time
        ))
    }
    
    val isAppShownIntroFlow: Boolean
        get() = getByName(KEY_APP_IS_SHOWN_INTRO_FLOW)?.value?.let { it == "1" } ?: false
    
    fun setAppShownIntroFlow(value: Boolean) {
        box.put(getByName(KEY_APP_IS_SHOWN_INTRO_FLOW)?.also {
            it.value = if (value) "1" else "0"
            it.updateTime = Date().time
        } ?: AppConfigInfo(
            name = KEY_APP_IS_SHOWN_INTRO_FLOW,
            value = if (value) "1" else "0",
            createTime = Date().time,
            updateTime = Date().time
        ))
    }
    
    /**
     * An empty stored value gives null without reaching Gson; any other text is parsed as a
     * UserCurrentMensesInfo JSON object.
     */
    val appPreloadMensesDisplayInfo: UserCurrentMensesInfo?
        get() = getByName(KEY_APP_PRELOAD_MENSES_DISPLAY_INFO)?.value?.takeIf { it.isNotEmpty() }?.let {
            Gson().fromJson(it, UserCurrentMensesInfo::class.java)
        }
    
    /**
     * The whole object is serialized on each call, replacing the previous snapshot.
     */
    fun setAppPreloadMensesDisplayInfo(value: UserCurrentMensesInfo?) {
        box.put(getByName(KEY_APP_PRELOAD_MENSES_DISPLAY_INFO)?.also {
            it.value = Gson().toJson(value)
            it.updateTime = Date().time
        } ?: AppConfigInfo(
            name = KEY_APP_PRELOAD_MENSES_DISPLAY_INFO,
            value = Gson().toJson(value),
            createTime = Date().time,
            updateTime = Date().time
        ))
    }
    
    /**
     * Stored as decimal text; the getter returns 1 when the row is missing or its value is not a
     * valid Int.
     */
    var appLaunchTimes: Int
        set(value) {
            box.put(getByName(KEY_APP_LAUNCH_COUNTER)?.also {
                it.value = value.toString()
                it.updateTime = Date().time
            } ?: AppConfigInfo(
                name = KEY_APP_LAUNCH_COUNTER,
                value = value.toString(),
                createTime = Date().time,
                updateTime = Date().time
            ))
        }
        get() = getByName(KEY_APP_LAUNCH_COUNTER)?.value?.toIntOrNull() ?: 1
    
    /**
     * Reads and then writes the counter: with no row the getter gives 1 and 2 is stored; the next
     * call reads 2 and stores 3. Returns this for chaining.
     */
    fun updateAppLaunchTimes(): AppConfigInfoObx {
        appLaunchTimes += 1
        return this
    }
    
    companion object {
        
        private var instance: AppConfigInfoObx? = null
        
        @JvmStatic
        fun instance(): AppConfigInfoObx = instance ?: synchronized(AppConfigInfoObx::class.java) {
            instance ?: AppConfigInfoObx().also { instance = it }
        }
        
        /**
         * Row names in the box; renaming one leaves rows saved under the old name unread, so the
         * getter falls back to its default.
         */
        private const val KEY_APP_LAUNCH_COUNTER = "app_launch_times"
        private const val KEY_APP_FIRST_RUN = "app_first_run"
        private const val KEY_APP_WELCOME_IS_DONE = "app_welcome_is_done"
        private const val KEY_APP_IS_SHOWN_INTRO_FLOW = "app_is_shown_intro_flow"
        private const val KEY_APP_PRELOAD_MENSES_DISPLAY_INFO = "app_preload_menses_display_info"
        private const val KEY_APP_PRIVACY_POLICY_DONE = "app_privacy_policy_done"
        private const val KEY_APP_UNIQUE_UID = "app_unique_uid"
        private const val KEY_APP_IS_DATABASE_INIT = "app_is_database_init"
        
        /**
         * Static shortcuts that go through instance().
         */
        fun getAppUniqueUid(): String {
            return instance().appUniqueUid
        }
        
        fun setAppUniqueUid(value: String) {
            instance().setAppUniqueUid(value)
        }
    }
}
