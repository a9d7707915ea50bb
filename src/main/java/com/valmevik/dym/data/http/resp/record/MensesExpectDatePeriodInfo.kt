/*
 * Holds a start and end pair read from JSON by Gson, both nullable strings.
 */
package com.valmevik.dym.data.http.resp.record

import com.google.gson.annotations.SerializedName

data class MensesExpectDatePeriodInfo(
    @SerializedName("start") var start: String? = null,
    @SerializedName("end") var end: String? = null
)
