/*
 * Wraps a lazily opened ObjectBox box of CalendarDateInfo rows in a shared instance, with puts,
 * lookups by year/month/day or by a "yyyy-MM-dd" string, range reads and removals. Range reads
 * work on row ids, not dates: getDates(begin, end) finds the lowest id stored for each end date
 * and returns every row whose id lies between them. getFullCalendarDates uses that to fetch a
 * 42-cell month grid and tag each cell as before, current or future. getFullCalendarMonths then
 * steps backward one month at a time through it.
 */
package com.valmevik.dym.data.obx.query

import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.entity.CalendarMonthInfo
import com.valmevik.dym.data.obx.table.CalendarDateInfo
import com.valmevik.dym.data.obx.table.CalendarDateInfo_
import com.valmevik.dym.data.obx.table.CalendarDateType
import com.valmevik.dym.utils.base.DateTimeUtils
import io.objectbox.Box
import io.objectbox.kotlin.and
import io.objectbox.kotlin.equal
import io.objectbox.kotlin.query
import org.joda.time.DateTime
import org.joda.time.DurationFieldType

/**
 * 用于处理obx表"CalendarDateInfo"的CRUD,列表增删查等操作。
 * 不允许extend此类
 */
class CalendarDateInfoQuery private constructor() {

    /**
     * The box is opened only on first use, so getting the singleton does not touch the database.
     */
    private val box: Box<CalendarDateInfo> by lazy { ObjectBox.boxFor(CalendarDateInfo::class.java) }

    val count: Long
        get() = box.count()

    /**
     * 创建并替换日期数据
     */
    fun put(info: CalendarDateInfo): Long {
        return box.put(info)
    }

    /**
     * 创建并替换日期数据
     */
    fun put(vararg infos: CalendarDateInfo) {
        box.put(*infos)
    }

    /**
     * 不存在则创建有则直接返回
     */
    fun putIfNotExists(info: CalendarDateInfo): Long {
        val newKey: Long
        // Finds every row carrying the same date string, so duplicates can be detected.
        val dates = box.query(CalendarDateInfo_.dateStr equal info.dateStr).build().find()
        when {
            // No row exists yet, so the new info is stored and its new id is returned.
            dates.size == 0 -> newKey = box.put(info)
            dates.size == 1 -> newKey = dates.first().id
            else -> {
                // Sorting by ascending id keeps the oldest row. For example, ids 7, 3 and 9 keep
                // 3, and 7 and 9 are removed.
                dates.sortBy { it.id }
                val first = dates.first()
                //remove else task
                val preRemoveData = dates.filter { it.id != first.id }
                box.remove(preRemoveData)
                newKey = first.id
            }
        }
        return newKey
    }

    fun distinct() {
        val firstKey = box.query(CalendarDateInfo_.dateStr equal "2080-12-31").order(CalendarDateInfo_.dateStr).build().findFirst()
        // Does nothing when no row matches the fixed date string. Otherwise it removes every row
        // whose id is greater than that row's id.
        firstKey?.let {
            box.remove(box.query {
                greater(CalendarDateInfo_.id, it.id)
            }.find())
        }
    }
    /**
     * 根据年月日查询日期 是否存在
     */
    fun contains(year: Int, month: Int, day: Int): Boolean {
        val query = box.query(
            ((CalendarDateInfo_.year equal year.toLong()) and (CalendarDateInfo_.month equal month.toLong()))
                    and (CalendarDateInfo_.day equal day.toLong())
        ).build()
        // The count runs on the built query without loading any entities.
        return (query.count() > 0);
    }

    /**
     * 根据年月查询日期 是否存在
     */
    fun contains(year: Int, month: Int): Boolean {
        val query = box.query(
            (CalendarDateInfo_.year equal year.toLong()) and (CalendarDateInfo_.month equal month.toLong())
        ).build()
        return (query.count() > 0);
    }

    /**
     * 根据年月日查询当前日期
     */
    fun getByYMD(year: Int, month: Int, day: Int): CalendarDateInfo? {
        val query = box.query {
            equal(CalendarDateInfo_.year, year.toLong()).and().equal(CalendarDateInfo_.month, month.toLong())
                .and().equal(CalendarDateInfo_.day, day.toLong())
        }
        return query.findFirst();
    }

    /**
     * 根据日期字符串查询当前日期
     */
    fun getByDateStr(dateStr: String): CalendarDateInfo? {
        return box.query(CalendarDateInfo_.dateStr equal dateStr)
            .build()
            .findFirst();
    }

    /**
     * 根据DateTime 查询当前日期
     */
    fun getByDateTime(dt: DateTime): CalendarDateInfo? {
        // The date is formatted in the DateTime's own zone, so the same instant can map to
        // different rows in different zones.
        return box.query(CalendarDateInfo_.dateStr equal dt.toString("yyyy-MM-dd"))
            .build()
            .findFirst();
    }

    /**
     * 根据日期字符串组查询当前日期组
     */
    fun getDates(vararg dateStrs: String): List<CalendarDateInfo> {
        return box.query(CalendarDateInfo_.dateStr.oneOf(dateStrs)).build().find()
    }

    /**
     * 根据日期范围查询
     */
    fun getDates(begin: DateTime, end: DateTime): List<CalendarDateInfo> {
        // Orders by id, so the lowest id stored for that date marks the start of the range.
        val beginPos =
            box.query(CalendarDateInfo_.dateStr equal begin.toString("yyyy-MM-dd")).order(CalendarDateInfo_.id).build()
                .findFirst()?.id
        val endPos =
            box.query(CalendarDateInfo_.dateStr equal end.toString("yyyy-MM-dd")).order(CalendarDateInfo_.id).build()
                .findFirst()?.id

        // If either end date has no row, an empty list is returned instead of a partial range.
        if (beginPos == null || endPos == null) {
            return mutableListOf()
        }

        return box.query {
            // The result follows id order, so it matches the calendar only when rows were stored
            // in date order.
            between(CalendarDateInfo_.id, beginPos, endPos)
        }.find()
    }

    /**
     * 根据日期范围查询 时间戳
     */
    fun getDates(begin: Long, end: Long): List<CalendarDateInfo> {
        // The timestamps are read in the app's default Joda zone before being turned into date
        // strings.
        return getDates(
            DateTime(begin, AppConstants.defaultJodaTimeZone),
            DateTime(
                end, AppConstants.defaultJodaTimeZone
            )
        )
    }

    /**
     * 获取某一年某一月的完整的日历信息(日历上包括上个月的日期和下个月的日期的)
     */
    fun getFullCalendarDates(year: Int, month: Int): List<CalendarDateInfo>? {
        val dateRegionInCalendar = DateTimeUtils.getDateRegionInCalendar(year, month)
        val tmp = getDates(dateRegionInCalendar[0], dateRegionInCalendar[1])
        // A full grid has 6 weeks of 7 days, which is 42 cells. If any day row is missing, the
        // whole month returns null.
        if (tmp.size != 42) {
            return null
        }
        // The stored entities get their dateType set in place, and those same objects are
        // returned.
        return tmp.map {
            it.dateType = if (it.year == year && it.month == month) {
                CalendarDateType.Current
            } else if (it.year > year || (it.year == year && it.month > month)) {
                CalendarDateType.Future
            } else {
                CalendarDateType.Before
            }
            it
        }.toList()
    }


    /**
     * 获取某一年某一月及其之前几个月的完整的日历信息，按月份从早到晚排列
     * 没有完整日历数据的月份会被跳过
     */
    fun getFullCalendarMonths(year: Int, month: Int, passMonthNum: Int = 6): List<CalendarMonthInfo> {
        val dateMonths = mutableListOf<CalendarMonthInfo>();
        var dt = DateTime(year, month, 1, 0, 0, AppConstants.defaultJodaTimeZone);
        // A passMonthNum of zero or less runs no iterations and returns an empty list.
        repeat(passMonthNum) {
            val days = getFullCalendarDates(dt.year, dt.monthOfYear)
            days?.let {
                // Inserting at index 0 while walking backward leaves the earliest month first.
                dateMonths.add(0, CalendarMonthInfo(dt.year, dt.monthOfYear, it))
            }
            // Joda rolls the year over, so stepping back from month 1 gives month 12 of the
            // previous year.
            dt = dt.withFieldAdded(DurationFieldType.months(), -1)
        }
        return dateMonths;
    }

    fun remove(id: Long): Boolean {
        return box.remove(id)
    }

    fun remove(info: CalendarDateInfo): Boolean {
        return box.remove(info)
    }

    fun remove(infos: Collection<CalendarDateInfo>) {
        box.remove(infos)
    }

    fun removeAll() {
        box.removeAll()
    }

    /**
     * The instance is created on the first call to singleton, under a lock on the class.
     */
    companion object {
        private var instance: CalendarDateInfoQuery? = null

        @JvmStatic
        fun singleton(): CalendarDateInfoQuery {
            if (instance == null) {
                synchronized(CalendarDateInfoQuery::class.java) {
                    if (instance == null) {
                        instance = CalendarDateInfoQuery()
                    }
                }
            }
            return instance!!
        }
    }
}
