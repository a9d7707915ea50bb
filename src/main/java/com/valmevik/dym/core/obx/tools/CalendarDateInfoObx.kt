/*
 * Reads and writes stored calendar day entities through an ObjectBox box, looking them up by year,
 * month and day, by date string, by exact millisecond time or by time range. Month pages come from
 * the range DateTimeUtils gives for a month; each page must hold exactly 42 entries, and each
 * entry is tagged as before, current or future relative to that month. Several pages are collected
 * by stepping back one month at a time.
 */
package com.valmevik.dym.core.obx.tools

import com.valmevik.dym.core.obx.AppObx
import com.valmevik.dym.core.obx.entity.CalendarMonthInfo
import com.valmevik.dym.core.obx.table.CalendarDateInfo
import com.valmevik.dym.core.obx.table.CalendarDateInfo_
import com.valmevik.dym.core.obx.table.CalendarDateType
import com.valmevik.dym.utils.base.DateTimeUtils
import io.objectbox.Box
import org.joda.time.DateTime
import org.joda.time.DurationFieldType

class CalendarDateInfoObx private constructor() {

    /**
     * Obtained from AppObx on first access, not when the instance is built.
     */
    private val box: Box<CalendarDateInfo> by lazy {
        AppObx.boxFor(CalendarDateInfo::class.java)
    }

    fun put(info: CalendarDateInfo): Long {
        return box.put(info)
    }

    fun put(vararg infos: CalendarDateInfo) {
        return box.put(*infos)
    }

    fun contains(year: Int, month: Int, day: Int): Boolean {
        val builder = box.query()
        builder.equal(CalendarDateInfo_.year, year.toLong())
            .and()
            .equal(CalendarDateInfo_.month, month.toLong())
            .and()
            .equal(CalendarDateInfo_.day, day.toLong())
        val query = builder.build()
        return query.count() > 0
    }

    fun contains(year: Int, month: Int): Boolean {
        val builder = box.query()
        builder.equal(CalendarDateInfo_.year, year.toLong()).and()
            .equal(CalendarDateInfo_.month, month.toLong())
        val query = builder.build()
        return query.count() > 0
    }

    fun getByYMD(year: Int, month: Int, day: Int): CalendarDateInfo? {
        val builder = box.query()
        builder.equal(CalendarDateInfo_.year, year.toLong())
            .and()
            .equal(CalendarDateInfo_.month, month.toLong())
            .and()
            .equal(CalendarDateInfo_.day, day.toLong())
        val query = builder.build()
        return query.findFirst()
    }

    fun getByDateStr(dateStr: String): CalendarDateInfo? {
        val builder = box.query()
        builder.equal(CalendarDateInfo_.dateStr, dateStr)
        val query = builder.build()
        return query.findFirst()
    }

    /**
     * This needs an exact millisecond match, so a DateTime at any other time of the same day finds
     * nothing.
     */
    fun getByTime(dt: DateTime): CalendarDateInfo? {
        val builder = box.query()
        builder.equal(CalendarDateInfo_.dateTime, dt.millis)
        val query = builder.build()
        return query.findFirst()
    }

    fun getDatesInfos(vararg dateStrs: String): List<CalendarDateInfo> {
        val builder = box.query()
        builder.`in`(CalendarDateInfo_.dateStr, dateStrs)
        val query = builder.build()
        return query.find()
    }

    fun getDates(begin: DateTime, end: DateTime): List<CalendarDateInfo> {
        val builder = box.query()
        builder.between(CalendarDateInfo_.dateTime, begin.millis, end.millis)
        val query = builder.build()
        return query.find()
    }

    fun getFullCalendarDates(year: Int, month: Int): List<CalendarDateInfo>? {
        // Element 0 is used as the range start and element 1 as the range end.
        val times = DateTimeUtils.getDateRegionInCalendar(year, month)
        val dates = getDates(times[0], times[1])
        // A full calendar page shows 6 weeks of 7 days
        if (dates.size != 42) {
            return null
        }
        // Sets dateType on each fetched entity in place without storing it: for month 3 of year Y,
        // month 2 of Y is Before, month 4 of Y is Future, and month 1 of Y+1 is Future because its
        // year is larger.
        return dates.map {
            it.dateType = if (it.year == year && it.month == month) CalendarDateType.Current
            else if (it.year > year || it.year == year && it.month > month) CalendarDateType.Future
            else CalendarDateType.Before
            it
        }.toList()

    }

    /**
     * Visits passMonthNum months backwards from the given one and inserts each page at the front,
     * so the result runs oldest first: month 3 with passMonthNum 3 visits 3, 2, 1 and returns 1,
     * 2, 3. Incomplete pages are skipped, and a count below 1 gives an empty list.
     */
    fun getFullCalendarMonths(year: Int, month: Int, passMonthNum: Int = 6): List<CalendarMonthInfo> {
        val list = mutableListOf<CalendarMonthInfo>()
        var dtVariant = DateTime(year, month, 1, 0, 0)
        for (i in 1..passMonthNum) {
            val dates = getFullCalendarDates(dtVariant.year, dtVariant.monthOfYear)
            if (dates != null) {
                list.add(0, CalendarMonthInfo(dtVariant.year, dtVariant.monthOfYear, dates))
            }
            // Joda rolls month 1 back to month 12 of the previous year.
            dtVariant = dtVariant.withFieldAdded(DurationFieldType.months(), -1)
        }
        return list
    }

    companion object {
        @JvmStatic
        private var instance: CalendarDateInfoObx? = null

        @JvmStatic
        fun instance(): CalendarDateInfoObx {
            if (instance == null) {
                synchronized(CalendarDateInfoObx::class.java) {
                    if (instance == null) {
                        instance = CalendarDateInfoObx()
                    }
                }
            }
            return instance!!
        }
    }
}
