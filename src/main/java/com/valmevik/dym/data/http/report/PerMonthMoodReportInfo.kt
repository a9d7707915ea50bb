/*
 * Gson fills this from one JSON page of mood report logs; any missing key leaves its field null.
 */
package com.valmevik.dym.data.http.report

import com.google.gson.annotations.SerializedName

data class PerMonthMoodReportInfo(
    @SerializedName("current_page") val currentPage: Int? = null,
    @SerializedName("total") val total: Int? = null,
    @SerializedName("data") val logs: List<MoodReportReportLogInfo>? = null
)
