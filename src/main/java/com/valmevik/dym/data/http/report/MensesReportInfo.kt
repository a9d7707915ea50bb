/*
 * Gson reads report entries grouped by year, each year pairing with a list of
 * MensesReportDetailInfo under the "value" key.
 */
package com.valmevik.dym.data.http.report

import com.google.gson.annotations.SerializedName

data class MensesReportInfo(
    @SerializedName("year")
    val year: Int? = null,

    @SerializedName("value")
    val value: List<MensesReportDetailInfo>? = null

) {
    /**
     * One entry pairs a list of date strings with the "interval" and "day" integers, and each is
     * null when absent.
     */
    data class MensesReportDetailInfo(
        @SerializedName("date")
        val dates: List<String>? = null,

        @SerializedName("interval")
        val interval: Int? = null,

        @SerializedName("day")
        val day: Int? = null
    )
}
