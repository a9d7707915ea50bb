package com.valmevik.dym.data.http.record

import com.google.gson.annotations.SerializedName
import com.valmevik.dym.utils.base.toDateTime
import org.joda.time.DateTime

/**
 * 重要大姨妈日期信息
 */
data class MensesExpectDatePeriodInfo(
    /**
     * 重要日开始日期
     */
    @SerializedName("start")
    var start: String? = null,
    /**
     * 重要日结束日期
     */
    @SerializedName("end")
    var end: String? = null
) {
    /**
     * 开始与结束日期均有值时为 true
     */
    val isEnabled: Boolean
        get() = !start.isNullOrEmpty() && !end.isNullOrEmpty()

    /**
     * 开始时间
     */
    val startTime: DateTime?
        get() = start?.toDateTime()

    /**
     * 结束时间
     */
    val endTime: DateTime?
        get() = end?.toDateTime()
}
