/*
 * Per-year menses records parsed by Gson, each detail holding date strings with interval and day
 * counts. Gson skips the @Transient extraData, so it stays null after parsing.
 */
package com.valmevik.dym.data.http.report

import com.google.gson.annotations.SerializedName

data class MensesReportListInfo(
    @SerializedName("year")
    val year: Int? = null,

    @SerializedName("value")
    val value: List<MensesReportDetailInfo>? = null,

    @Transient
    val extraData: Triple<Int?, Int?, Int?>? = null
) {
    data class MensesReportDetailInfo(
        @SerializedName("date")
        val dates: List<String>? = null,

        @SerializedName("interval")
        val interval: Int? = null,

        @SerializedName("day")
        val day: Int? = null
    )
}
