/*
 * Keeps app-wide settings as name/value rows reached through a DAO, with a typed reader and writer
 * for each key in AppConfigKeys. Flags are stored as the text "1" or "0". Each reader looks its
 * row up by name and turns a missing row or a null value into a default chosen per key. Each
 * writer updates the row if it is found and inserts a new row otherwise. One shared instance is
 * built on first access through the companion.
 */
package com.valmevik.dym.utils.db.utils.app

import com.valmevik.dym.data.table.AppConfigInfo
import com.valmevik.dym.utils.db.core.AppDbHelper
import com.valmevik.dym.utils.db.dao.AppConfigInfoDao
import java.util.Date

class AppConfigDb private constructor() {

    companion object{
        /**
         * The getter below creates this on first read. The second check, inside the lock on the
         * class object, stops a thread that waited for the lock from building another instance.
         */
        private var instance: AppConfigDb? = null
            get() {
                if (field == null) {
                    synchronized(AppConfigDb::class.java) {
                        if (field == null) {
                            field = AppConfigDb()
                        }
                    }
                }
                return field
            }

        @JvmStatic
        fun instance(): AppConfigDb {
            // The getter always assigns before it returns, so this !! cannot fail.
            return instance!!
        }

        /**
         * 获取用户唯一UID
         */
        fun getAppUniqueUid(): String {
            // Shortcut so callers can read the UID without fetching the instance first.
            return instance().getAppUniqueUid()
        }

        /**
         * 设置用户唯一UID
         */
        fun setAppUniqueUid(value: String) {
            instance().setAppUniqueUid(value)
        }

    }

    /**
     * Taken from AppDbHelper on the first call that uses it, not when the instance is built.
     */
    private val dao: AppConfigInfoDao by lazy {
        AppDbHelper.getDao(AppConfigInfoDao::class.java)
    }

    /**
     * 按名称获取属性
     */
    fun getByName(name: String): AppConfigInfo? {
        return dao.getByName(name)
    }

    /**
     * 删除属性名称
     */
    fun remove(name: String) {
        // Inside run the DAO is the receiver, so both the lookup and the delete go straight to it;
        // a name with no row leaves the table unchanged.
        dao.run {
            val info = getByName(name)
            if (info != null) {
                delete(info)
            }
        }
    }

    /**
     * APP是否首次开启
     */
    fun isAppFirstRun(): Boolean {
        val info = getByName(AppConfigKeys.APP_FIRST_RUN)

        // A missing row or a null value counts as a first run, so a fresh install reads true.
        // After that, only a stored "1" gives true, and "0" or any other text gives false.
        return if(info != null && info.value != null){
            info.value == "1"
        }else{
            true
        }
    }

    /**
     * 设置APP是否首次开启
     */
    fun setAppFirstRun(boolean: Boolean) {
        val info = getByName(AppConfigKeys.APP_FIRST_RUN)

        if(info == null){
            // No row yet: insert one with a null id argument, and give both timestamp arguments
            // the current time in milliseconds.
            dao.insertAll(
                AppConfigInfo(null, AppConfigKeys.APP_FIRST_RUN, if(boolean) "1" else "0", Date().time, Date().time)
            )
        }else{
            // Existing row: set value and updateTime in place and write it back, leaving the other
            // fields as they were read.
            info.value = if(boolean) "1" else "0"
            info.updateTime = Date().time

            dao.update(info)
        }
    }

    /**
     * 启动Welcome是否已完成
     */
    fun isAppWelcomeDone(): Boolean {
        val info = getByName(AppConfigKeys.APP_WELCOME_IS_DONE)

        // Unlike the first-run flag, an unset value reads as not done (false).
        return if(info != null && info.value != null){
            info.value == "1"
        }else{
            false
        }
    }

    /**
     * 设置启动Welcome是否已完成
     */
    fun setAppWelcomeDone(boolean: Boolean) {
        val info = getByName(AppConfigKeys.APP_WELCOME_IS_DONE)

        if(info == null){
            dao.insertAll(
                AppConfigInfo(null, AppConfigKeys.APP_WELCOME_IS_DONE, if(boolean) "1" else "0", Date().time, Date().time)
            )
        }else{
            info.value = if(boolean) "1" else "0"
            info.updateTime = Date().time

            dao.update(info)
        }
    }

    /**
     * 隐私权限授权协议是否已勾选
     */
    fun isAppPrivacyPolicyPromiseDone(): Boolean {
        val info = getByName(AppConfigKeys.APP_PRIVACY_POLICY_DONE)

        // Unset reads as not agreed (false), unlike the first-run flag.
        return if(info != null && info.value != null){
            info.value == "1"
        }else{
            false
        }
    }

    /**
     * 设置隐私权限授权协议是否已勾选
     */
    fun setAppPrivacyPolicyPromiseDone(boolean: Boolean) {
        val info = getByName(AppConfigKeys.APP_PRIVACY_POLICY_DONE)

        if(info == null){
            dao.insertAll(
                AppConfigInfo(null, AppConfigKeys.APP_PRIVACY_POLICY_DONE, if(boolean) "1" else "0", Date().time, Date().time)
            )
        }else{
            info.value = if(boolean) "1" else "0"
            info.updateTime = Date().time

            dao.update(info)
        }
    }

    /**
     * 获取用户唯一UID
     */
    fun getAppUniqueUid(): String {
        val info = getByName(AppConfigKeys.APP_UNIQUE_UID)
        // An unset UID comes back as an empty string rather than null, so callers always get a
        // non-null String.
        return if(info != null && info.value != null){
            info.value!!
        }else{
            ""
        }
    }

    /**
     * 设置用户唯一UID
     */
    fun setAppUniqueUid(value: String) {
        val info = getByName(AppConfigKeys.APP_UNIQUE_UID)

        // The given text is stored as is, with no check on its content.
        if(info == null){
            dao.insertAll(
                AppConfigInfo(null, AppConfigKeys.APP_UNIQUE_UID, value, Date().time, Date().time)
            )
        }else{
            info.value = value
            info.updateTime = Date().time

            dao.update(info)
        }
    }

    /**
     * 数据库初始化状态
     */
    fun isAppDatabaseInit(): Boolean {
        val info = getByName(AppConfigKeys.APP_IS_DATABASE_INIT)

        // Defaults to false when unset, so this reports true only after setAppDatabaseInit(true)
        // has stored "1".
        return if(info != null && info.value != null){
            info.value == "1"
        }else{
            false
        }
    }

    /**
     * 设置数据库初始化状态
     */
    fun setAppDatabaseInit(boolean: Boolean) {
        val info = getByName(AppConfigKeys.APP_IS_DATABASE_INIT)

        if(info == null){
            dao.insertAll(
                AppConfigInfo(null, AppConfigKeys.APP_IS_DATABASE_INIT, if(boolean) "1" else "0", Date().time, Date().time)
            )
        }else{
            info.value = if(boolean) "1" else "0"
            info.updateTime = Date().time

            dao.update(info)
        }
    }

    /**
     * 应用引导教程是否已完成
     */
    fun isAppShownIntroFlow(): Boolean {
        val info = getByName(AppConfigKeys.APP_IS_SHOWN_INTRO_FLOW)

        return if(info != null && info.value != null){
            info.value == "1"
        }else{
            false
        }
    }

    /**
     * 设置应用引导教程是否已完成
     */
    fun setAppShownIntroFlow(boolean: Boolean) {
        val info = getByName(AppConfigKeys.APP_IS_SHOWN_INTRO_FLOW)

        if(info == null){
            dao.insertAll(
                AppConfigInfo(null, AppConfigKeys.APP_IS_SHOWN_INTRO_FLOW, if(boolean) "1" else "0", Date().time, Date().time)
            )
        }else{
            info.value = if(boolean) "1" else "0"
            info.updateTime = Date().time

            dao.update(info)
        }
    }
}
