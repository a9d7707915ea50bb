/*
 * Keeps date-type entries keyed by type number and name, and adds an entry only when no row with
 * that pair exists yet.
 */
package com.valmevik.dym.utils.db.utils.calendar

import com.valmevik.dym.data.table.CalendarDateTypeInfo
import com.valmevik.dym.utils.db.core.AppDbHelper
import com.valmevik.dym.utils.db.dao.CalendarDateTypeInfoDao
import java.util.Date

/**
 * 日历日期类型数据集管理
 */
class CalendarDateTypeInfoDb private constructor() {

    companion object {
        @JvmStatic
        @get:JvmName("instance")
        var instance: CalendarDateTypeInfoDb? = null
            get() {
                // The getter creates the instance on first read and checks null again inside the
                // class lock. The setter is private, so later reads return that same instance.
                if (field == null) {
                    synchronized(CalendarDateTypeInfoDb::class.java) {
                        if (field == null) {
                            field = CalendarDateTypeInfoDb()
                        }
                    }
                }
                return field
            }
            private set
    }

    private val dao: CalendarDateTypeInfoDao by lazy {
        AppDbHelper.getDao(CalendarDateTypeInfoDao::class.java)
    }

    fun contains(type: Int, typeName: String): Boolean {
        val count = dao.getCountByType(type, typeName)
        return count > 0
    }

    fun addIfNotExists(type: Int, typeName: String) {
        val exists = contains(type, typeName)
        // A new entry gets a null id and the current time in milliseconds.
        if (!exists) {
            val info =
                CalendarDateTypeInfo(null, type, typeName, Date().time)
            dao.insertAll(info)
        }
    }

    fun addAll(vararg infos: CalendarDateTypeInfo) {
        dao.insertAll(*infos)
    }
}
