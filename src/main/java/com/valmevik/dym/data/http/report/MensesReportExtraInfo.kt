/*
 * Holds the "dym_period" and "dym_continue_days" integers from the report's "user_info" object;
 * each may be null.
 */
package com.valmevik.dym.data.http.report

import com.google.gson.annotations.SerializedName

data class MensesReportExtraInfo(

    @SerializedName("dym_period")
    val dymPeriod: Int? = null,

    @SerializedName("dym_continue_days")
    val dymContinueDays: Int? = null
)
