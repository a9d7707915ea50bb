/*
 * Gson target for the menses report response: a per-year analysis list plus day and period summary
 * counts, each nullable and left null when its key is missing.
 */
package com.valmevik.dym.data.http.report

import com.google.gson.annotations.SerializedName

data class GetMensesReportInfoApiCallback(
    @SerializedName("bgsAnalysis")
    var analysisData: List<MensesReportListInfo>? = null,

    @SerializedName("all_day")
    var all: Int? = null,

    @SerializedName("periods_count")
    val periodCount: Int? = null,

    @SerializedName("avg_interval")
    val avgPeriodDayCount: Int? = null,

    @SerializedName("avg_periods")
    val avgContinueDayCount: Int? = null
)
