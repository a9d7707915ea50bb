/*
 * ObjectBox entity for one calendar day, indexed by its "yyyy-MM-dd" dateStr. The factories build
 * it from year, month and day at local midnight. dateType records where the day falls relative to
 * the current month.
 */
package com.valmevik.dym.core.obx.table

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import java.util.Date
import org.joda.time.DateTime

@Entity
open class CalendarDateInfo(

    @Id
    var id: Long = 0,

    var year: Int = 0,

    var month: Int = 0,

    var day: Int = 0,

    @Index
    var dateStr: String = "",

    var dateTime: Long = 0,

    var createTime: Long = 0,

    var dateType: CalendarDateType = CalendarDateType.Current

) {

    /**
     * 是否是无效的数据
     */
    fun isNaN(): Boolean = year <= 0 || month <= 0

    /**
     * 是否是今天的日期
     */
    fun isToday(): Boolean {
        // A default instance has year and month 0, so it counts as invalid and never as today.
        return if (isNaN()) {
            false
        } else {
            // Both sides are formatted as "yyyy-MM-dd", so the time of day is ignored; month 3,
            // day 5 gives a "-03-05" suffix.
            val todayStr = DateTime.now().toString("yyyy-MM-dd")
            val targetStr = DateTime(year, month, day, 0, 0).toString("yyyy-MM-dd")
            todayStr == targetStr
        }
    }

    /**
     * 是否属于当前月
     */
    val belongToCurMonth: Boolean
        get() = dateType == CalendarDateType.Current

    /**
     * Printing or templating an instance yields just its date string.
     */
    override fun toString(): String {
        return dateStr
    }

    companion object {

        @JvmStatic
        fun newCalendarDateInfoWithoutId(dt: DateTime): CalendarDateInfo {
            // Joda's monthOfYear is 1-based, matching the month field.
            return newCalendarDateInfoWithoutId(dt.year, dt.monthOfYear, dt.dayOfMonth)
        }

        @JvmStatic
        fun newCalendarDateInfoWithoutId(year: Int, month: Int, day: Int): CalendarDateInfo {
            val dt = DateTime(year, month, day, 0, 0)
            // id stays 0 so ObjectBox assigns one on put, and dateType defaults to Current.
            return CalendarDateInfo(
                year = year, month = month, day = day,
                dateStr = dt.toString("yyyy-MM-dd"),
                dateTime = dt.millis,
                createTime = Date().time
            )
        }

    }

}
