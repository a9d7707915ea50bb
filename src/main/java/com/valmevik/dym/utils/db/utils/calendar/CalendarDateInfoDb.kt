/*
 * Stores one row per calendar day and builds month grids from those rows for the calendar widget.
 * query fills in missing days of a month and of the neighbouring months it borrows from, then pads
 * the month to a 42-cell grid. getCalendarDataSource calls query for the current month and earlier
 * months, and tags each cell as belonging to the shown month or a neighbour.
 */
package com.valmevik.dym.utils.db.utils.calendar

import com.valmevik.dym.core.widget.calendar.CalendarDataInfo
import com.valmevik.dym.core.widget.calendar.CalendarDayInfo
import com.valmevik.dym.core.widget.calendar.CalendarDayType
import com.valmevik.dym.core.widget.calendar.CalendarUtils
import com.valmevik.dym.data.table.CalendarDateInfo
import com.valmevik.dym.utils.db.core.AppDbHelper
import com.valmevik.dym.utils.db.dao.CalendarDateInfoDao
import org.joda.time.DateTime
import java.util.Date

/**
 * 日历数据集管理
 */
class CalendarDateInfoDb private constructor() {

    companion object {
        private var instance: CalendarDateInfoDb? = null

        @JvmStatic
        fun instance(): CalendarDateInfoDb {
            // The instance is created on first call only, and null is checked again inside the
            // lock on the class object so that two callers who both saw null do not each build
            // one.
            if (instance == null) {
                synchronized(CalendarDateInfoDb::class.java) {
                    if (instance == null) {
                        instance = CalendarDateInfoDb()
                    }
                }
            }
            return instance!!
        }
    }

    private val dao: CalendarDateInfoDao by lazy {
        AppDbHelper.getDao(CalendarDateInfoDao::class.java)
    }

    fun addAll(vararg infos: CalendarDateInfo) {
        dao.insertAll(*infos)
    }

    /**
     * The day's row count is checked first, so a date that already has a row is left as it is, and
     * a new row is created without an id.
     */
    fun addIfNotExists(year: Int, month: Int, day: Int) {
        val exists = contains(year, month, day)
        if (!exists) {
            val info = CalendarDateInfo.newCalendarDateInfoWithoutId(year, month, day)
            dao.insertAll(info)
        }
    }

    fun contains(year: Int, month: Int, day: Int): Boolean {
        val count = dao.getCountByYMD(year, month, day)
        return count > 0
    }

    fun contains(year: Int, month: Int): Boolean {
        val count = dao.getCountByYM(year, month)
        return count > 0
    }

    fun getCalendarDateInfo(year: Int, month: Int, day: Int): CalendarDateInfo? {
        return dao.getById(year, month, day)
    }

    fun getCalendarDateInfo(dateStr: String): CalendarDateInfo? {
        return dao.getById(dateStr)
    }

    /**
     * 获取日历控件数据源
     * @param passMonthCount Int 需要过去的月份数量
     * @return List<CalendarDataInfo<CalendarDayInfo>>
     */
    fun getCalendarDataSource(passMonthCount: Int = 6): List<CalendarDataInfo<CalendarDayInfo>> {
        val data: ArrayList<CalendarDataInfo<CalendarDayInfo>> = ArrayList()
        // 获取当前日期
        val todayDateArr = CalendarUtils.getTodayDateNums()
        var year = todayDateArr[0]
        var month = todayDateArr[1]
        // A negative count returns the empty list, and zero yields only the current month.
        if (passMonthCount < 0) return data
        // for循环
        for (i in 0..passMonthCount) {
            val temList = query(year, month).map {
                val daySource = CalendarDayInfo(
                    it.year,
                    it.month,
                    it.day,
                    when {
                        // Example for March: a 28 Feb cell is PreMonthDay and a 1 Apr cell is
                        // NextMonthDay. When December is shown, a January cell of the next year
                        // reaches the year != branch.
                        year == it.year && month == it.month -> {
                            CalendarDayType.CurrentMonthDay
                        }
                        it.year >= year && year == it.year && month <= it.month -> {
                            CalendarDayType.NextMonthDay
                        }
                        it.year >= year && year != it.year -> {
                            CalendarDayType.NextMonthDay
                        }
                        else -> {
                            CalendarDayType.PreMonthDay
                        }
                    },
                    it
                )
                daySource
            }.toMutableList()
            // 将数据添加到第0个,这样就可以保证第一个是第i个月,正确
            data.add(0, CalendarDataInfo<CalendarDayInfo>(year, month, temList))
            // 开始减一个月
            if (month - 1 == 0) {
                year -= 1
                month = 12
            } else {
                month -= 1
            }
        }
        return data
    }

    /**
     * Returns the month's days, and by default pads them to 42 cells (six weeks) using the
     * previous month's tail and the next month's start.
     */
    fun query(year: Int, month: Int, needLastNextMonthDate: Boolean = true): List<CalendarDateInfo> {
        val ds = mutableListOf<CalendarDateInfo>()
        val exists = contains(year, month)
        if (exists) {
            val cds = dao.getAllByYM(year, month)
            val tt = CalendarUtils.getMonthDayCount(year, month)
            // A complete month is returned directly only when no padding is wanted. Otherwise the
            // month is completed first, which adds only its missing days.
            if (cds.size == tt && !needLastNextMonthDate) {
                return cds.toMutableList()
            }
        }
        generateAndInsertDateSource(year, month)
        ds.addAll(dao.getAllByYM(year, month))
        if (!needLastNextMonthDate) return ds
        // getWeekDay
        val weekDay = CalendarUtils.getWeekday(year, month, 1)
        // 判断当月一号是否为周日,如果是就不需要加上个月的日期
        if (weekDay != 1) {
            val i = if (month == 1) {
                year - 1
            } else {
                year
            }
            val j = if (month == 1) {
                12
            } else {
                month - 1
            }
            // 如果上月为空,添加上
            val lmmd = dao.getAllByYM(i, j)
            // A neighbour month whose row count differs from its day count is completed before
            // slicing, so the subList bounds below hold.
            if (lmmd.isNotEmpty()) {
                // 已经有了数据
                val dd = CalendarUtils.getMonthDayCount(i, j)
                if (lmmd.size != dd) {
                    // 重新生成
                    generateAndInsertDateSource(i, j)
                }
            } else {
                // 生成
                generateAndInsertDateSource(i, j)
            }
            val lastMonthSource = dao.getAllByYM(i, j)
            // Takes the last weekDay - 1 days. For example, weekDay 4 against a 30-day month takes
            // indices 27..29, which are the 28th to the 30th.
            ds.addAll(0, lastMonthSource.subList(lastMonthSource.size - weekDay + 1, lastMonthSource.size))
        }
        // Example: a 31-day month whose 1st has weekday 7 gets 6 leading cells, 37 in all, so 5
        // days of the next month are appended.
        if (ds.size < 42) {
            val requirementNum = 42 - ds.size
            // 一般是需要 31-30-28-29号 不可能超过这个范围
            val x = if (month == 12) {
                year + 1
            } else {
                year
            }
            val y = if (month == 12) {
                1
            } else {
                month + 1
            }
            val nmmd = dao.getAllByYM(x, y)
            if (nmmd.isNotEmpty()) {
                // 已经有了数据
                val dd = CalendarUtils.getMonthDayCount(x, y)
                if (nmmd.size != dd) {
                    // 重新生成
                    generateAndInsertDateSource(x, y)
                }
            } else {
                // 生成
                generateAndInsertDateSource(x, y)
            }
            // Slices from the next month's first day, and at most 42 - 28 = 14 days are needed, so
            // the slice fits inside any month.
            ds.addAll(dao.getAllByYM(x, y).subList(0, requirementNum))

        }
        return ds

    }


    /**
     * Gives every day from 1 to the month's day count a row through addIfNotExists, so calling it
     * on a full or partly filled month only adds the missing days.
     */
    private fun generateAndInsertDateSource(year: Int, month: Int) {
        val dd = CalendarUtils.getMonthDayCount(year, month)
        val data = mutableListOf<CalendarDateInfo>()
        for (it in 1..dd){
            val i = DateTime(year, month, it, 0, 0)
            addIfNotExists(year, month, it)
            data.add(
                CalendarDateInfo(0L, year, month, it, i.toString("yyyy-MM-dd"), i.millis, Date().time)
            )
        }
        data.toList()
    }
}
