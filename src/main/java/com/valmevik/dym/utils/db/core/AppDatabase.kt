/*
 * Declares the Room database of five entity tables at schema version 2. Room generates the
 * implementation and one DAO per table through the abstract accessors, which AppDbHelper.getDao
 * selects by DAO class.
 */
package com.valmevik.dym.utils.db.core

import androidx.room.Database
import androidx.room.RoomDatabase
import com.valmevik.dym.data.table.AppConfigInfo
import com.valmevik.dym.data.table.CalendarDateInfo
import com.valmevik.dym.data.table.CalendarDateTypeInfo
import com.valmevik.dym.data.table.MensesRecordInfo
import com.valmevik.dym.data.table.UserProfileInfo
import com.valmevik.dym.utils.db.dao.AppConfigInfoDao
import com.valmevik.dym.utils.db.dao.CalendarDateInfoDao
import com.valmevik.dym.utils.db.dao.CalendarDateTypeInfoDao
import com.valmevik.dym.utils.db.dao.MensesRecordInfoDao
import com.valmevik.dym.utils.db.dao.UserProfileInfoDao

/**
 * - Default Room Database
 */
@Database(
    entities = [
        // 基础通用配置信息表
        AppConfigInfo::class,
        // 用户账户信息表
        UserProfileInfo::class,
        // 日历日期信息表
        CalendarDateInfo::class,
        // 日历日期类型信息表
        CalendarDateTypeInfo::class,
        // 经期记录信息表
        MensesRecordInfo::class,
    ], version = 2, exportSchema = false
)
/**
 * Raising version without adding a matching entry to AppDbMigrations makes AppDbHelper's builder
 * drop and recreate every table, losing stored rows.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each accessor returns the DAO that Room generates for one table.
     */
    abstract fun appConfigInfoDao(): AppConfigInfoDao
    abstract fun userProfileInfoDao(): UserProfileInfoDao
    abstract fun calendarDateInfoDao(): CalendarDateInfoDao
    abstract fun calendarDateTypeInfoDao(): CalendarDateTypeInfoDao
    abstract fun mensesRecordInfoDao(): MensesRecordInfoDao
}
