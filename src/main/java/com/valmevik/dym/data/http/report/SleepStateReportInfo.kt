/*
 * Gson fills this from a sleep report's JSON, keeping the start, end and sleep averages as strings
 * alongside the sleep records, with absent keys left null.
 */
package com.valmevik.dym.data.http.report

import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.http.record.SleepStateRecordInfo

data class SleepStateReportInfo(
    @SerializedName("end_avg") val endAvg: String? = null,
    @SerializedName("sleep_avg") val sleepAvg: String? = null,
    @SerializedName("start_avg") val startAvg: String? = null,
    @SerializedName("userSleeps") val userSleeps: List<SleepStateRecordInfo>? = null
)
