/*
 * Holds one AppDbHelper for the process and hands out DAOs of its Room database by class.
 * instance() creates the helper from DymApplication.instance. The database is built lazily on the
 * first access to db, which getDao triggers. Because main-thread queries are allowed, a DAO call
 * made on the UI thread blocks that thread until it finishes.
 */
package com.valmevik.dym.utils.db.core

import android.app.Application
import androidx.room.Room
import com.valmevik.dym.app.DymApplication
import com.valmevik.dym.utils.db.config.AppDbMigrations
import com.valmevik.dym.utils.db.dao.AppConfigInfoDao
import com.valmevik.dym.utils.db.dao.CalendarDateInfoDao
import com.valmevik.dym.utils.db.dao.CalendarDateTypeInfoDao
import com.valmevik.dym.utils.db.dao.MensesRecordInfoDao
import com.valmevik.dym.utils.db.dao.UserProfileInfoDao

/**
 * DataSources Provider
 *
 * [Note]
 * - 如果一个业务表在多个账户登录，那么需要根据指定用户登录来完成数据的处理；
 * - 如果一个业务表 在 当前APP版本 任何用户登录都只有单条数据，那么只需要单例处理即可；
 *
 * @see com.valmevik.dym.utils.db.dao.AppConfigInfoDao             基础通用配置信息表
 * @see com.valmevik.dym.utils.db.dao.CalendarDateTypeInfoDao      日历日期类型信息表
 * @see com.valmevik.dym.utils.db.dao.CalendarDateInfoDao          日历日期信息表
 * @see com.valmevik.dym.utils.db.dao.UserProfileInfoDao           用户账户信息表
 * @see com.valmevik.dym.utils.db.dao.MensesRecordInfoDao          经期记录信息表
 */
class AppDbHelper private constructor(private val application: Application) {
    companion object {
        private const val DATABASE_NAME = "app_dym"

        /**
         * Null until the first instance() call; after that it is never reset.
         */
        private var instance: AppDbHelper? = null

        @JvmStatic
        fun instance(): AppDbHelper {
            // The outer check skips the lock once the helper exists. The inner check stops two
            // threads that both saw null from each creating a helper.
            if (instance == null) {
                synchronized(AppDbHelper::class.java) {
                    if (instance == null) {
                        instance = AppDbHelper(DymApplication.instance)
                    }
                }
            }
            // The field was set above and nothing clears it.
            return instance!!
        }

        /**
         * Compares clazz by equality, so it must be exactly one of the five DAO interfaces. For
         * example, MensesRecordInfoDao::class.java returns database.mensesRecordInfoDao(). Any
         * other class throws a plain Exception.
         */
        @JvmStatic
        fun <T> getDao(clazz: Class<T>): T {
            val database = instance().db
            return when (clazz) {
                // 基础通用配置信息表
                AppConfigInfoDao::class.java -> {
                    // The unchecked cast holds because the branch's class is the type the accessor
                    // returns.
                    database.appConfigInfoDao() as T
                }

                // 用户账户信息表
                UserProfileInfoDao::class.java -> {
                    database.userProfileInfoDao() as T
                }

                // 日历日期信息表
                CalendarDateInfoDao::class.java -> {
                    database.calendarDateInfoDao() as T
                }

                // 日历日期类型信息表
                CalendarDateTypeInfoDao::class.java -> {
                    database.calendarDateTypeInfoDao() as T
                }

                // 经期记录信息表
                MensesRecordInfoDao::class.java -> {
                    database.mensesRecordInfoDao() as T
                }

                // Unknown interface object
                else -> {
                    throw Exception("数据库获取Dao对象错误： 未知的 Database Dao Interface!")
                }
            }
        }
    }

    /**
     * By default, lazy is synchronized, so concurrent first calls build a single database. Room
     * uses the 1→2 migration when it applies. For any version change with no migration path, the
     * destructive fallback drops all tables.
     */
    private val db: AppDatabase by lazy {
        Room.databaseBuilder(application, AppDatabase::class.java, DATABASE_NAME)
            // 允许主线程处理，不适合大数据量，请放后台！
            .allowMainThreadQueries()
            // 数据库发生改变（Table Info、版本号）等的时候，清空重新数据库！
            .fallbackToDestructiveMigration()
            // 数据库版本迁移
            .addMigrations(*AppDbMigrations.getAll())
            .build()
    }
}
