package com.valmevik.dym.data.obx.entity

import org.joda.time.DateTime

/**
 * @desc 日历经期报告
 */

class CalendarReportStatusPeriodInfo(
    var begin: DateTime,
    var end: DateTime,
    var data: List<CalendarReportStatusInfo>
)
