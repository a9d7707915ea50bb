/*
 * Builds a date-ordered list of Monday-to-Sunday periods of report status entries read from a
 * local query, and lets the view extend it one week at a time, backward or forward.
 * getUserCurrentWeekReportStatusInfo must run first. It replaces dataSource with the current week
 * plus whichever neighbouring weeks exist. The show methods then prepend or append to that same
 * list, using its first or last period as the anchor. A neighbouring week is kept only when the
 * query returns exactly seven entries. Otherwise nothing is added and onCompleted is not called.
 * The class is abstract but declares no abstract members.
 */
package com.valmevik.dym.uim.main.report

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.obx.entity.CalendarReportStatusPeriodInfo
import com.valmevik.dym.data.obx.query.UserReportStatusInfoQuery
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.toDateTime
import org.joda.time.DateTime

abstract class ReportStatusInfoViewModel : BaseViewModel() {

    /**
     * 数据源
     */
    val dataSource = MutableLiveData<MutableList<CalendarReportStatusPeriodInfo>>(mutableListOf())

    /**
     * 数据源
     */
    private val dataSourceValue: MutableList<CalendarReportStatusPeriodInfo>?
        get() = dataSource.value

    /**
     * 获取本周及前后各一周的状态信息列表
     */
    fun getUserCurrentWeekReportStatusInfo(onCompleted: (List<CalendarReportStatusPeriodInfo>) -> Unit) {
        val dateTimeToday = DateTimeUtils.getTodayDateString().toDateTime()
        // Joda's dayOfWeek runs from 1 for Monday to 7 for Sunday. On a Wednesday (3) this adds -2
        // days, landing on that week's Monday.
        val dateTimeMon = dateTimeToday.plusDays(1 - dateTimeToday.dayOfWeek)
        val dateTimeSun = dateTimeMon.plusDays(6)
        val statusInfo = UserReportStatusInfoQuery.singleton()
            .getReportStatusInfo(dateTimeMon, dateTimeSun)
            .let {
                // Unlike the neighbouring weeks, no count check is made here, and first() and
                // last() need a non-empty query result. The period's begin and end come from the
                // first and last entries, not from dateTimeMon and dateTimeSun.
                CalendarReportStatusPeriodInfo(
                    DateTime(it.first().dateTime, AppConstants.defaultJodaTimeZone),
                    DateTime(it.last().dateTime, AppConstants.defaultJodaTimeZone),
                    it
                )
            }
        // The previous week goes in at index 0 and the next week at the end, so the list stays in
        // date order.
        val resultList = mutableListOf(statusInfo)
        val lastStatusInfo = getUserLastWeekReportStatusInfo(statusInfo)
        val nextStatusInfo = getUserNextWeekReportStatusInfo(statusInfo)
        if (lastStatusInfo != null) {
            resultList.add(0, lastStatusInfo)
        }
        if (nextStatusInfo != null) {
            resultList.add(nextStatusInfo)
        }
        // dataSource is replaced with a new list, dropping any weeks added earlier by the show
        // methods.
        dataSource.value = resultList
        onCompleted(resultList)
    }

    /**
     * 切换至上周 (周一到周日)
     */
    fun showLastWeekStatusInfo(onCompleted: (List<CalendarReportStatusPeriodInfo>) -> Unit) {
        val lastStatusInfo = getUserLastWeekReportStatusInfo(dataSourceValue?.firstOrNull())
        if (lastStatusInfo != null) {
            // The existing list is changed in place and then assigned back, so observers are
            // notified even though it is the same instance.
            dataSource.value = dataSourceValue?.apply { add(0, lastStatusInfo) }
            onCompleted(dataSourceValue ?: mutableListOf())
        }
    }

    /**
     * 切换至下周 (周一到周日)
     */
    fun showNextWeekStatusInfo(onCompleted: (List<CalendarReportStatusPeriodInfo>) -> Unit) {
        // The anchor is the latest period in the list, so repeated calls keep walking forward one
        // week at a time.
        val nextStatusInfo = getUserNextWeekReportStatusInfo(dataSourceValue?.lastOrNull())
        if (nextStatusInfo != null) {
            dataSource.value = dataSourceValue?.apply { add(nextStatusInfo) }
            onCompleted(dataSourceValue ?: mutableListOf())
        }
    }

    /**
     * 获取上周的状态信息列表
     *
     * @param curPeriodInfo 当前周信息(周一至周日)
     */
    private fun getUserLastWeekReportStatusInfo(
        curPeriodInfo: CalendarReportStatusPeriodInfo?
    ): CalendarReportStatusPeriodInfo? {
        if (curPeriodInfo == null) {
            return null
        }
        // begin is the first entry's date, so subtracting 7 days gives the previous week's Monday
        // and adding 6 gives its Sunday.
        val dateTimeMon = DateTime(curPeriodInfo.begin, AppConstants.defaultJodaTimeZone).plusDays(-7)
        val dateTimeSun = dateTimeMon.plusDays(6)
        val queryList = UserReportStatusInfoQuery.singleton()
            .getReportStatusInfo(dateTimeMon, dateTimeSun)
        // A result with anything other than seven entries counts as no week, and scrolling stops
        // in that direction.
        if (queryList.size != 7) {
            return null
        }
        return CalendarReportStatusPeriodInfo(
            DateTime(queryList.first().dateTime, AppConstants.defaultJodaTimeZone),
            DateTime(queryList.last().dateTime, AppConstants.defaultJodaTimeZone),
            queryList
        )
    }

    /**
     * 获取下周的状态信息列表
     *
     * @param curPeriodInfo 当前周信息(周一至周日)
     */
    private fun getUserNextWeekReportStatusInfo(
        curPeriodInfo: CalendarReportStatusPeriodInfo?
    ): CalendarReportStatusPeriodInfo? {
        if (curPeriodInfo == null) {
            return null
        }
        // The day after the current period's end starts the next week. For example, an end of
        // Sunday the 14th gives Monday the 15th to Sunday the 21st.
        val dateTimeMon = DateTime(curPeriodInfo.end, AppConstants.defaultJodaTimeZone).plusDays(1)
        val dateTimeSun = dateTimeMon.plusDays(6)
        val queryList = UserReportStatusInfoQuery.singleton()
            .getReportStatusInfo(dateTimeMon, dateTimeSun)
        if (queryList.size != 7) {
            return null
        }
        return CalendarReportStatusPeriodInfo(
            DateTime(queryList.first().dateTime, AppConstants.defaultJodaTimeZone),
            DateTime(queryList.last().dateTime, AppConstants.defaultJodaTimeZone),
            queryList
        )
    }

}
