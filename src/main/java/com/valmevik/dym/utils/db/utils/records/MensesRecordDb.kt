/*
 * Wraps the menses-record DAO in a lazily created singleton and turns its rows into calendar data.
 * Simple methods forward straight to the DAO, which is fetched from AppDbHelper on first use. The
 * two month-walking methods start at a given year and month and step back one month per pass. They
 * insert each kept month at the front, so their lists run from oldest to newest, each entry a
 * Triple of year, month and CalendarDayInfo cells.
 */
package com.valmevik.dym.utils.db.utils.records

import com.valmevik.dym.core.widget.calendar.CalendarDayInfo
import com.valmevik.dym.core.widget.calendar.CalendarDayType
import com.valmevik.dym.core.widget.calendar.CalendarUtils
import com.valmevik.dym.data.table.MensesRecordInfo
import com.valmevik.dym.data.table.combine.MensesRecordInfoJoinResult
import com.valmevik.dym.utils.db.core.AppDbHelper
import com.valmevik.dym.utils.db.dao.MensesRecordInfoDao
import org.joda.time.DateTime

class MensesRecordDb private constructor() {

    companion object {

        /**
         * Created on first read through the custom getter, which rechecks null inside a lock on
         * the class before constructing.
         */
        private var instance: MensesRecordDb? = null
            get() {
                if (field == null) {
                    synchronized(MensesRecordDb::class.java) {
                        if (field == null) {
                            field = MensesRecordDb()
                        }
                    }
                }
                return field
            }

        @JvmStatic
        fun instance(): MensesRecordDb {
            // The getter never yields null, so the assertion holds.
            return instance!!
        }
    }

    /**
     * Resolved on the first DAO call, not at construction.
     */
    private val dao by lazy { AppDbHelper.getDao(MensesRecordInfoDao::class.java) }

    fun add(info: MensesRecordInfo): Long = dao.insert(info)

    fun addAll(vararg infos: MensesRecordInfo): LongArray = dao.insertAll(*infos)

    fun contains(info: MensesRecordInfo): Boolean {
        // Without a user id or date id a record can't be looked up, so it counts as absent and no
        // query runs.
        if (info.uniqueUid.isNullOrEmpty() || info.dateId == null) {
            return false
        }
        return dao.getByDate(info.uniqueUid!!, info.dateId!!) != null
    }

    fun getById(id: Long): MensesRecordInfo? = dao.getById(id)

    fun getByDate(uniqueUid: String, year: Int, month: Int, day: Int): MensesRecordInfoJoinResult? = dao.getByDate(uniqueUid, year, month, day)

    fun getByDate(uniqueUid: String, dateStr: String): MensesRecordInfoJoinResult? = dao.getByDate(uniqueUid, dateStr)

    fun getRecordInfoByDate(uniqueUid: String, year: Int, month: Int, day: Int): MensesRecordInfo? = dao.getRecordInfoByDate(uniqueUid, year, month, day)

    fun getRecordInfoByDate(uniqueUid: String, dateStr: String): MensesRecordInfo? = dao.getRecordInfoByDate(uniqueUid, dateStr)

    fun getDatesByYM(uniqueUid: String, year: Int, month: Int): List<MensesRecordInfoJoinResult> = dao.getDatesByYM(uniqueUid, year, month)

    /**
     * Marks each cell's extendObj true where hasMensesTag is 1; a passMonthCount below 1 returns
     * an empty list.
     */
    fun getMensesCameRecordDatesByTimeGroup(uniqueUid: String, year: Int, month: Int, passMonthCount: Int = 6): List<Triple<Int, Int, MutableList<CalendarDayInfo>>> {
        val result = arrayListOf<Triple<Int, Int, MutableList<CalendarDayInfo>>>()
        if (1 > passMonthCount) return result
        var tmpY = year
        var tmpM = month
        for (i in 1..passMonthCount) {
            val monthDatas = getDatesByYM(uniqueUid, tmpY, tmpM).map {
                CalendarDayInfo(
                        year = it.year,
                        month = it.month,
                        date = it.day,
                        type = CalendarDayType.CurrentMonthDay,
                        extendObj = it.hasMensesTag == 1
                )
            }.toMutableList()
            // A month is kept only with at least 28 rows including day 1. The first month failing
            // this ends the walk and returns what was gathered, so returned months have no gaps.
            if (monthDatas.size >= 28) {
                val firstDay = monthDatas.firstOrNull {
                    // The type test always passes, since every cell above is built as
                    // CurrentMonthDay.
                    it.date == 1 && it.type == CalendarDayType.CurrentMonthDay
                } ?: return result
                // 这里的意思是：若是起始日没有以月为单位展示完整数据, 则不把期望的该月数据返回
                result.add(0, Triple(firstDay.year, firstDay.month, monthDatas))
            } else {
                return result
            }
            // Month 1 steps back to month 12 of the prior year.
            if (tmpM - 1 == 0) {    // 需要跨年
                tmpY -= 1
                tmpM = 12
            } else {
                tmpM -= 1
            }

        }
        return result
    }

    /**
     * Each month covers a 42-cell grid of six seven-day weeks, filled out with rows from the
     * previous month's tail and the next month's head.
     */
    fun getCalendarMonthFullDatesByYM(uniqueUid: String, year: Int, month: Int, monthPeriod: Int = 6): List<Triple<Int, Int, MutableList<CalendarDayInfo>>> {
        val result = arrayListOf<Triple<Int, Int, MutableList<CalendarDayInfo>>>()
        if (1 > monthPeriod) return result
        var tmpY = year
        var tmpM = month
        for (i in 1..monthPeriod) {
            val curMonthDayCount = CalendarUtils.getMonthDayCount(tmpY, tmpM)
            var preY: Int
            var preM: Int
            if (tmpM - 1 == 0) {    // 需要跨年
                preY = tmpY - 1
                preM = 12
            } else {
                preM = tmpM - 1
                preY = tmpY
            }
            val preMonthDayCount = CalendarUtils.getMonthDayCount(preY, preM)
            // One less than the weekday of day 1, used as the count of leading cells from the
            // previous month.
            val curMotherFirstDay = CalendarUtils.getWeekdayOfDate1(tmpY, tmpM) - 1
            // Day before the first leading cell. For example, with a 30-day previous month and 3
            // leading cells this is 27, so after plusDays(1) the range starts on day 28 and covers
            // 28 to 30.
            val preMonthLastDayCount = preMonthDayCount - curMotherFirstDay
            // Trailing cell count, which is also the last next-month day shown. A 31-day month
            // with 3 leading cells gives 42-31-3 = 8.
            val nextMonthFirstDayCount = 42 - curMonthDayCount - curMotherFirstDay
            var nextY: Int
            var nextM: Int
            if (tmpM + 1 > 12) {
                nextY = tmpY + 1
                nextM = 1
            } else {
                nextM = tmpM + 1
                nextY = tmpY
            }
            // Both bounds are midnight in the default time zone, as epoch millis. With no leading
            // cells, the lower bound lands on day 1 of the current month.
            val preMonthLastDate = DateTime(preY, preM, preMonthLastDayCount, 0, 0).plusDays(1)
            val nextMonthFirstDate = DateTime(nextY, nextM, nextMonthFirstDayCount, 0, 0)
            val monthDatas = dao.getDatesByYMWithLastNextMonthData(uniqueUid, preMonthLastDate.millis, nextMonthFirstDate.millis).map {
                CalendarDayInfo(
                        year = it.year,
                        month = it.month,
                        date = it.day,
                        type = when {
                            // Any row outside the current and previous month is classed as a
                            // next-month day.
                            it.year == tmpY && it.month == tmpM -> {
                                CalendarDayType.CurrentMonthDay
                            }
                            it.year == preY && it.month == preM -> {
                                CalendarDayType.PreMonthDay
                            }
                            else -> {
                                CalendarDayType.NextMonthDay
                            }
                        },
                        extendObj = it
                )
            }.toMutableList()
            // Year and month come from the loop, so a month without rows still appears with an
            // empty list.
            result.add(0, Triple(tmpY, tmpM, monthDatas))
            if (tmpM - 1 == 0) {    // 需要跨年
                tmpY -= 1
                tmpM = 12
            } else {
                tmpM -= 1
            }
        }
        return result
    }

    fun update(info: MensesRecordInfo) {
        dao.update(info)
    }

    fun updateExpectType(uniqueUid: String, expectType: String = ""): Int = dao.updateExpectType(uniqueUid, expectType)

    fun updateDatesToHasMensesTag(uniqueUid: String, dates: List<String>): Int = dao.updateDatesToHasMensesTag(uniqueUid, dates)

    fun delete(info: MensesRecordInfo) {
        dao.delete(info)
    }

    fun deleteAll(): Int = dao.deleteAll()
}
