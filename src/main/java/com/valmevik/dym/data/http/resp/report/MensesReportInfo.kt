package com.valmevik.dym.data.http.resp.report

import com.google.gson.annotations.SerializedName

/**
 * 生理统计详情
 */
data class MensesReportInfo(
    // 年份
    @SerializedName("year")
    val year: Int? = null,
    @SerializedName("value")
    val value: List<MensesReportInfo.MensesReportDetailInfo>? = null
) {

    /**
     * 统计月经记录详情信息
     */
    data class MensesReportDetailInfo(
        // 具体时间日期
        @SerializedName("date")
        val dates: List<String>? = null,
        // 周期
        @SerializedName("interval")
        val interval: Int? = null,
        // 本次持续
        @SerializedName("day")
        val day: Int? = null
    )
}
