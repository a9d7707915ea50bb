package com.valmevik.dym.utils.base

import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.data.obx.table.CalendarDateInfo
import com.valmevik.dym.data.obx.table.CalendarDateType
import org.joda.time.DateTime
import org.joda.time.DurationFieldType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateTimeUtils {

    /**
     * 获取当前 日期 字符串
     * @return String
     */
    @JvmStatic
    fun getTodayDateString(): String {
        val todayNumbers = getTodayNumbers()
        val year = todayNumbers[0]
        val month = todayNumbers[1]
        val day = todayNumbers[2]
        // padStart here is the Int extension, which pads with '0' by default, so 2024, 3, 5 gives
        // "2024-03-05".
        return String.format("%s-%s-%s", year,
            month.padStart(2), day.padStart(2))
    }

    /**
     * 获取当前 年-月-日
     * @return Array<Int> ; arr[0], arr[1], arr[2] -> year, month, day
     */
    @JvmStatic
    fun getTodayNumbers(): Array<Int> {
        val calendar = Calendar.getInstance(AppConstants.defaultTimeZone)
        val year = calendar[Calendar.YEAR] // 获取当前年份
        // Calendar.MONTH is 0-based, so adding 1 returns the month as 1 to 12.
        val month = calendar[Calendar.MONTH] + 1 // 获取当前月份
        val day = calendar[Calendar.DAY_OF_MONTH] // 获取当前月份的日期号码
        return arrayOf(year, month, day)
    }

    /**
     * 获取当前 年-月-日（同 getTodayNumbers）
     * @return Array<Int> ; arr[0], arr[1], arr[2] -> year, month, day
     */
    @JvmStatic
    fun getTodayDateNums(): Array<Int> = getTodayNumbers()

    /**
     * 用于判断是否日历面板中，当前日期的判断
     * @param year Int
     * @param month Int
     * @param date Int
     * @return Boolean
     */
    @JvmStatic
    fun isToday(year: Int, month: Int, date: Int, ignoreTimeZone: Boolean = false): Boolean {
        // With ignoreTimeZone the device zone decides "today", otherwise the app zone does. The
        // month argument is expected as 1 to 12.
        val calendar = if (ignoreTimeZone) {
            Calendar.getInstance()
        } else {
            Calendar.getInstance(AppConstants.defaultTimeZone)
        }
        val yearNow = calendar[Calendar.YEAR] // 获取当前年份
        val monthNow = calendar[Calendar.MONTH] + 1 // 获取当前月份
        val dateNow = calendar[Calendar.DATE] // 获取当前月份的日期号码

        if (year == yearNow && month == monthNow && date == dateNow) {
            return true
        }
        return false
    }

    /**
     * 用于判断是否日历面板中，当前日期的判断
     * @param dt DateTime
     * @return Boolean
     */
    @JvmStatic
    fun isToday(dt: DateTime): Boolean {
        // dt is formatted in its own zone and now in the app zone, so only the local calendar
        // dates are compared.
        return dt.toString("yyyy-MM-dd") ==
                DateTime.now(AppConstants.defaultJodaTimeZone).toString("yyyy-MM-dd")
    }

    /**
     * 将年-月-日字符串转为日期字符串
     * @param year Int
     * @param month Int 注意，从1～12表示1月到12月
     * @param day Int
     * @param pattern String
     * @return String
     */
    @JvmStatic
    fun toDateStr(year: Int, month: Int, day: Int, pattern: String = "yyyy-MM-dd"): String {
        val calendar = Calendar.getInstance(AppConstants.defaultTimeZone)
        // Calendar months are 0-based. This set keeps the current time of day, and a lenient
        // Calendar rolls an out-of-range day into the next month.
        calendar.set(year, month - 1, day)
        return SimpleDateFormat(pattern, Locale.CHINA)
            .apply { timeZone = AppConstants.defaultTimeZone }.format(calendar.time)
    }

    /**
     * 是否是闰年，如果是，则2月有29天，否则只有28天。
     * @param year Int
     * @return Boolean
     */
    @JvmStatic
    fun isLeapYear(year: Int): Boolean {
        // Gregorian rule: 1900 is not a leap year, 2000 is.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0
    }

    /**
     * 获取给定日期是星期几（公历）
     * @param year Int 年份
     * @param month Int 月份，从1～12表示1月到12月
     * @param date Int 日期
     * @return Int 数字，表示周几，从1～7表示周一到周日
     */
    @JvmStatic
    fun getWeekday(year: Int, month: Int, date: Int): Int {
        var m = month
        var y = year
        // 1月和2月按上一年的13月和14月计算
        val isJanOrFeb = m == 1 || m == 2
        // January and February count as months 13 and 14 of the year before, so the leap day falls
        // at the end of the formula's cycle.
        if (isJanOrFeb) {
            m += 12
        }
        if (isJanOrFeb) {
            y--
        }
        // 计算公式
        return (date + 2 * m + 3 * (m + 1)/5 + y + y/4 - y/100 + y/400) % 7 + 1
    }

    /**
     * 某年某月1号是星期几，从1～7表示周一到周日
     */
    @JvmStatic
    fun getWeekdayOfDate1(year: Int, month: Int): Int = getWeekday(year, month, 1)

    /**
     * 本月1号是星期几，从1～7表示周一到周日
     */
    @JvmStatic
    fun getWeekdayOfCurrentMonthDate1(): Int = getTodayNumbers().let { getWeekdayOfDate1(it[0], it[1]) }

    /**
     * 返回日历的每周起始日
     * @param year Int 年份
     * @param month Int 月份，从0～11表示1月到12月
     * @return Int Calendar 的 firstDayOfWeek
     */
    @JvmStatic
    fun getFirstDayOfWeekInMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance(AppConstants.defaultTimeZone)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        return calendar.firstDayOfWeek
    }

    /**
     * 返回某年某月有多少天（公历）
     * @param year Int
     * @param month Int
     * @return Int
     */
    @JvmStatic
    fun getDayCountInMonth(year: Int, month: Int): Int {
        // Months are 1 to 12; any other value returns -1.
        when (month) {
            1 -> return 31
            2 -> return if (isLeapYear(year)) {
                29
            } else {
                28
            }
            3 -> return 31
            4 -> return 30
            5 -> return 31
            6 -> return 30
            7 -> return 31
            8 -> return 31
            9 -> return 30
            10 -> return 31
            11 -> return 30
            12 -> return 31
            else -> return -1
        }
    }

    /**
     * 返回某年某月有多少天（同 getDayCountInMonth）
     */
    @JvmStatic
    fun getMonthDayCount(year: Int, month: Int): Int = getDayCountInMonth(year, month)

    /**
     * 某个年份某个月份将占用多少排显示。
     * @param year Int
     * @param month Int
     * @return Int
     */
    fun getDateRowCountOfCalendar(year: Int, month: Int): Int {
        val firstDayWeek = getWeekdayOfDate1(year, month)

        val dayCountInMonth = getDayCountInMonth(year, month)
        // Cells in the first row are 7 - firstDayWeek + 1. With firstDayWeek=1 and 31 days: 24
        // dates remain, 24/7+1 = 4 rows, and the remainder 3 adds a fifth row.
        var furtherDateCount = dayCountInMonth - (7 - firstDayWeek + 1)

        var dateRowCount = furtherDateCount / 7 + 1

        furtherDateCount %= 7

        if (furtherDateCount > 0) {
            dateRowCount++
        }
        return dateRowCount
    }

    /**
     * 当前月份的日历面板有多少排显示
     * @return Int
     */
    fun getCurrentMonthDateRowCountOfCalendar(): Int {
        val calendar = Calendar.getInstance(AppConstants.defaultTimeZone)
        return getDateRowCountOfCalendar(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1
        )
    }

    /**
     * 获取某年某月在月历中所占的日期区域。
     * @param year Int
     * @param month Int
     * @param isDenseMode Boolean 为 false 时用上下月的日期填充日历空缺部分（默认填充）
     * @return Array<DateTime> 起始日期和结束日期（填充时共42个日期单元格）
     */
    fun getDateRegionInCalendar(year: Int, month: Int, isDenseMode: Boolean = false): Array<DateTime> {
        val dayCount = getDayCountInMonth(year, month)
        var dt = DateTime(
            year, month, 1,
            0, 0,
            AppConstants.defaultJodaTimeZone
        )
        if (!isDenseMode) {
            // 疏松风格的日历
            val firstDate = 1
            // This is the count of leading days back to Monday, 0 to 6. An invalid month already
            // throws in the DateTime constructor above.
            val weekday = getWeekday(dt.year, dt.monthOfYear, firstDate) - 1
            // 用以填充的时间段
            dt = dt.withFieldAdded(DurationFieldType.days(), -weekday)

            // 用以填充的时间段
            val endDt = dt.withFieldAdded(DurationFieldType.days(), 41)

            // The range covers 42 cells (start plus 41 days), which is 6 weeks. January 2024
            // starts on a Monday, so it runs from Jan 1 to Feb 11.
            return arrayOf(dt, endDt)
        } else {
            // 浓密风格的日历
            val startDt = dt
            dt = dt.withFieldAdded(DurationFieldType.days(), dayCount - 1)

            return arrayOf(startDt, dt)
        }
    }

    /**
     * 获取日历面板中的日期数据列表。
     * 在日历空缺部分是否用将填充上下月的日期占位。
     * @param year Int
     * @param month Int
     * @param isDense Boolean
     * @return MutableList<T>
     */
    @JvmStatic
    inline fun <reified T: CalendarDateInfo> getDatesOfCalendar(year: Int, month: Int, isDense: Boolean = true): MutableList<T> {
        // 1日之前需要补齐的日期数
        val firstDayWeekday = getWeekday(year, month, 1) - 1
        // fillEndDateCount = 42 - days - leading days. January 2024 gives 42-31-0 = 11.
        val dayCountInMonth = getDayCountInMonth(year, month)
        val totalCount = 42 // 一个月占用的格子数

        // 结尾需要补齐的日期
        val fillEndDateCount = totalCount - dayCountInMonth - firstDayWeekday

        val dates: MutableList<T> = mutableListOf()

        val start = Calendar.getInstance(AppConstants.defaultTimeZone)
        // Start is midnight, while end keeps the current time of day. That keeps the last date
        // inside the beginTime <= endTime loop.
        start.set(year, month - 1, 1, 0, 0, 0)
        var beginTime = start.time.time

        if (!isDense && firstDayWeekday > 0) {
            start.add(Calendar.DATE, -firstDayWeekday)
            beginTime = start.time.time
        }

        val end = Calendar.getInstance(AppConstants.defaultTimeZone)
        end.set(year, month - 1, dayCountInMonth)
        var endTime = end.time.time

        if (!isDense && fillEndDateCount > 0) {
            end.add(Calendar.DATE, fillEndDateCount)
            endTime = end.time.time
        }

        while (beginTime <= endTime) {
            val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .apply { timeZone = AppConstants.defaultTimeZone }.format(start.time)
            // year and month stay the requested ones even for padding days. Only date, dateStr and
            // timestamp follow the actual day.
            val date = start[Calendar.DATE]
            val type = CalendarDateType.Current

            val dateInfo = CalendarDateInfo(
                year = year, month = month, day = date, dateStr = dateStr,
                dateTime = start.timeInMillis,
                dateType = type
            )

            // The reified cast is checked, so a T narrower than CalendarDateInfo throws
            // ClassCastException.
            dates.add(dateInfo as T)

            start.add(Calendar.DATE, 1)
            beginTime = start.time.time
        }

        return dates
    }

    /**
     * 获取上个月的年月
     * @param year Int
     * @param month Int
     * @return IntArray
     */
    @JvmStatic
    fun getLastMonth(year: Int, month: Int): IntArray {
        var myYear = year
        var myMonth = month - 1
        // January maps to December of the previous year: (2024, 1) gives (2023, 12).
        if (myMonth == 0) {
            myYear = year - 1
            myMonth += 12
        }

        return intArrayOf(myYear, myMonth)
    }

    /**
     * 获取下个月的年月
     * @param year Int
     * @param month Int
     * @return IntArray
     */
    @JvmStatic
    fun getNextMonth(year: Int, month: Int): IntArray {
        var myYear = year
        var myMonth = month + 1
        // December maps to January of the next year: (2024, 12) gives (2025, 1).
        if (myMonth == 13) {
            myYear = year + 1
            myMonth -= 12
        }

        return intArrayOf(myYear, myMonth)
    }

}
