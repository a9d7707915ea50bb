/*
 * Holds the dym_period and dym_continue_days values from the report's user_info object; each stays
 * null when absent.
 */
package com.valmevik.dym.data.http.resp.report

import com.google.gson.annotations.SerializedName

data class MensesReportExtraInfo(
    @SerializedName("dym_period")
    val dymPeriod: Int? = null,
    @SerializedName("dym_continue_days")
    val dymContinueDays: Int? = null,
)
