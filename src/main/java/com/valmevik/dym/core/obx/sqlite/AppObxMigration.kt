/*
 * Copies data from the old read-only SQLite file "app_dym" into ObjectBox once, then deletes that
 * file, so later runs take the else branch and only call onCompleted. The work runs in a
 * GlobalScope coroutine. AppObxUtils.initializerDataSource is called first, and the copying
 * happens inside the block passed to it. Config rows are read first, then profile rows, and each
 * profile's last date is linked to a CalendarDateInfo found by its date string.
 */
package com.valmevik.dym.core.obx.sqlite

import android.database.sqlite.SQLiteDatabase
import com.valmevik.dym.core.app.DymApplication
import com.valmevik.dym.core.obx.table.AppConfigInfo
import com.valmevik.dym.core.obx.table.UserProfileInfo
import com.valmevik.dym.core.obx.tools.AppConfigInfoObx
import com.valmevik.dym.core.obx.tools.CalendarDateInfoObx
import com.valmevik.dym.core.obx.tools.UserProfileInfoObx
import com.valmevik.dym.core.obx.utils.AppObxUtils
import com.valmevik.dym.utils.base.DateTimeUtils
import com.telvilia.framework.utils.app.HiLogger
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AppObxMigration {

    @JvmStatic
    fun migration(onCompleted: () -> Unit) {
        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so the else-branch
        // onCompleted is not called on the main thread.
        GlobalScope.launch {
            val oldDbFile = DymApplication.getInstance().getDatabasePath("app_dym")
            // The file's existence is the only migration flag, because it is deleted after a
            // successful copy.
            if (oldDbFile.exists()) {
                //打开新的OBX数据源
                AppObxUtils.initializerDataSource {
                    //旧的数据库文件存在,打开旧的SQLite数据库
                    val oldDatabase = SQLiteDatabase.openDatabase(oldDbFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)

                    //读取所有数据并保存到OBX中
                    //1>读取应用配置数据并保存
                    val cursorAppConfig = oldDatabase.rawQuery("SELECT * FROM tb_app_config", null)
                    // Ids are taken from the old rows rather than left at 0.
                    while (cursorAppConfig.moveToNext()) {
                        AppConfigInfoObx.instance().put(
                            AppConfigInfo(
                                id = cursorAppConfig.getLong(cursorAppConfig.getColumnIndex("id")),
                                name = cursorAppConfig.getString(cursorAppConfig.getColumnIndex("name")),
                                value = cursorAppConfig.getString(cursorAppConfig.getColumnIndex("value"))
                            )
                        )
                    }
                    cursorAppConfig.close()

                    //2>读取用户配置数据并保存
                    val cursorUserProfile = oldDatabase.rawQuery("SELECT * FROM tb_user_profile_info", null)
                    while (cursorUserProfile.moveToNext()) {
                        // avatarUrl and nickName are blanked because no old columns are read for
                        // them; menses_interval is read as a string and converted with toInt, and
                        // a null stays null.
                        val profileInfo = UserProfileInfo(
                            id = cursorUserProfile.getLong(cursorUserProfile.getColumnIndex("id")),
                            uniqueUid = cursorUserProfile.getString(cursorUserProfile.getColumnIndex("unique_uid")),
                            avatarUrl = "",
                            nickName = "",
                            mensesInterval = cursorUserProfile.getString(cursorUserProfile.getColumnIndex("menses_interval"))?.toInt(),
                            mensesDayCount = cursorUserProfile.getInt(cursorUserProfile.getColumnIndex("menses_day_count")),
                            ageGroup = cursorUserProfile.getString(cursorUserProfile.getColumnIndex("age_group")),
                            lockPassword = cursorUserProfile.getString(cursorUserProfile.getColumnIndex("lock_password")),
                            lastLoginType = cursorUserProfile.getString(cursorUserProfile.getColumnIndex("last_login_type"))
                        )
                        // If reading last_menses_date throws, the error is logged and today's date
                        // string is used instead.
                        val lastDateStr = try {
                            cursorUserProfile.getString(cursorUserProfile.getColumnIndex("last_menses_date"))
                        } catch (e: Exception) {
                            HiLogger.instance().printStackTrace(e)
                            DateTimeUtils.getTodayDateString()
                        }
                        // The relation is set through target, and getByDateStr decides what is
                        // found for that string.
                        profileInfo.lastMensesDate.target = CalendarDateInfoObx.instance().getByDateStr(lastDateStr)
                        UserProfileInfoObx.instance().put(profileInfo)
                    }
                    cursorUserProfile.close()

                    // Both cursors are closed before the database, and the database is closed
                    // before the file is deleted.
                    oldDatabase.close()

                    //删除旧的数据库文件
                    File(oldDbFile.absolutePath).delete()

                    // Here onCompleted runs in the initializerDataSource block, after all rows are
                    // written and the file is deleted.
                    onCompleted()
                }
            } else {
                onCompleted()
            }
        }
    }

}
