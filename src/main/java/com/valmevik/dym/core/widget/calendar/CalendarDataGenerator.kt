/*
 * Builds lists of CalendarDateInfo day records, either for an explicit DateTime range or for the
 * month containing the current moment in AppConstants.defaultTimeZone. The range version steps one
 * day at a time and reports each record to a callback as soon as it is stored. The two "from now"
 * versions size a 42-cell month grid: leading days before the 1st, the month's own days, then
 * trailing days. They widen the range to the padding days only when isDense is false. The week
 * version builds that same range and keeps its first seven entries.
 */
package com.valmevik.dym.core.widget.calendar

import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.data.obx.table.CalendarDateInfo
import com.valmevik.dym.data.obx.table.CalendarDateType
import com.valmevik.dym.utils.base.DateTimeUtils
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object CalendarDataGenerator {

    @JvmStatic
    fun generateCalendarDataSource(startDateTime: DateTime, endDateTime: DateTime, onProcess: (CalendarDateInfo) -> Unit = { }): Array<CalendarDateInfo> {
        val calendarDateInfoList = mutableListOf<CalendarDateInfo>()

        var curDay = startDateTime
        while (curDay <= endDateTime) {
            val calendarDateInfo = CalendarDateInfo.newCalendarDateInfoWithoutId(curDay)
            calendarDateInfoList.add(calendarDateInfo)

            onProcess(calendarDateInfo)

            // plusDays returns a new DateTime, so reassigning curDay is what advances the loop.
            curDay = curDay.plusDays(1)
        }

        return calendarDateInfoList.toTypedArray()
    }

    @JvmStatic
    inline fun <reified T : CalendarDateInfo> generateCalendarDataSourceFromNow(isDense: Boolean = true): List<T> {
        val calendar = Calendar.getInstance(AppConstants.defaultTimeZone)
        val curYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so adding one gives 1 to 12 for DateTimeUtils, and set()
        // below subtracts one again.
        val curMonth = calendar.get(Calendar.MONTH) + 1

        val firstDayWeekday = DateTimeUtils.getWeekday(curYear, curMonth, 1)
        val preMonthDayCount = firstDayWeekday - 1
        val curMonthDayCount = DateTimeUtils.getDayCountInMonth(curYear, curMonth)
        // Six rows of seven cells: a 31-day month with two leading days leaves 42 - 31 - 2 = 9
        // trailing days.
        val nextMonthDayCount = (6 * 7) - curMonthDayCount - preMonthDayCount

        val calendarDateInfoList = mutableListOf<T>()
        val startMonthCalendar = Calendar.getInstance(AppConstants.defaultTimeZone).apply {
            set(curYear, curMonth - 1, 1, 0, 0, 0)
            if (!isDense && preMonthDayCount > 0) {
                add(Calendar.DAY_OF_MONTH, -preMonthDayCount)
            }
        }
        val endMonthCalendar = Calendar.getInstance(AppConstants.defaultTimeZone).apply {
            set(curYear, curMonth - 1, curMonthDayCount)
            if (!isDense && nextMonthDayCount > 0) {
                add(Calendar.DAY_OF_MONTH, nextMonthDayCount)
            }
        }
        // Dense mode yields just the month's days, for example 30 records; otherwise 42.
        while (startMonthCalendar.timeInMillis <= endMonthCalendar.timeInMillis) {
            // Every record carries the current year, month and type Current, while its day,
            // yyyy-MM-dd string and millis come from the stepping calendar.
            val calendarDateInfo = CalendarDateInfo(0, curYear, curMonth, startMonthCalendar.get(Calendar.DAY_OF_MONTH), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).apply { timeZone = AppConstants.defaultTimeZone }.format(startMonthCalendar.time), startMonthCalendar.timeInMillis, 0, CalendarDateType.Current) as T
            calendarDateInfoList.add(calendarDateInfo)
            startMonthCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        return calendarDateInfoList
    }

    @JvmStatic
    inline fun <reified T : CalendarDateInfo> generateCalendarWeekDataSourceFromNow(isDense: Boolean = true): List<T> {
        val calendar = Calendar.getInstance(AppConstants.defaultTimeZone)
        val curYear = calendar.get(Calendar.YEAR)
        val curMonth = calendar.get(Calendar.MONTH) + 1

        val firstDayWeekday = DateTimeUtils.getWeekday(curYear, curMonth, 1)
        val preMonthDayCount = firstDayWeekday - 1
        val curMonthDayCount = DateTimeUtils.getDayCountInMonth(curYear, curMonth)
        val nextMonthDayCount = (6 * 7) - curMonthDayCount - preMonthDayCount

        val calendarDateInfoList = mutableListOf<T>()
        val startMonthCalendar = Calendar.getInstance(AppConstants.defaultTimeZone).apply {
            set(curYear, curMonth - 1, 1, 0, 0, 0)
            if (!isDense && preMonthDayCount > 0) {
                add(Calendar.DAY_OF_MONTH, -preMonthDayCount)
            }
        }
        val endMonthCalendar = Calendar.getInstance(AppConstants.defaultTimeZone).apply {
            set(curYear, curMonth - 1, curMonthDayCount)
            if (!isDense && nextMonthDayCount > 0) {
                add(Calendar.DAY_OF_MONTH, nextMonthDayCount)
            }
        }
        while (startMonthCalendar.timeInMillis <= endMonthCalendar.timeInMillis) {
            val calendarDateInfo = CalendarDateInfo(0, curYear, curMonth, startMonthCalendar.get(Calendar.DAY_OF_MONTH), SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).apply { timeZone = AppConstants.defaultTimeZone }.format(startMonthCalendar.time), startMonthCalendar.timeInMillis, 0, CalendarDateType.Current) as T
            calendarDateInfoList.add(calendarDateInfo)
            startMonthCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // Only the first week of the generated range
        return calendarDateInfoList.subList(0, 7).toMutableList()
    }
}
