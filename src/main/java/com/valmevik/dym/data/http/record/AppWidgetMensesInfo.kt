/*
 * Carries menses data for an app widget, keeping dates and day counts as raw strings and mapping
 * the status string to AppWidgetMensesStatus.
 */
package com.valmevik.dym.data.http.record

import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.enums.AppWidgetMensesStatus

data class AppWidgetMensesInfo(
    @SerializedName("next_arrive_days") val nextArriveDays: String? = null,
    @SerializedName("arrived_days") val arrivedDays: String? = null,
    @SerializedName("next_arrive_date") val nextArriveDate: String? = null,
    @SerializedName("live_date") val liveDate: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("mood_Id") var moodId: Int? = 0,
) {

    /**
     * Recomputed on each read. A null status gives Unknown; otherwise toAppWidgetMensesStatus is
     * called inside with(AppWidgetMensesStatus) so that extension is in scope.
     */
    val mensesState:AppWidgetMensesStatus
    get() = status?.let {
        with(AppWidgetMensesStatus) { it.toAppWidgetMensesStatus() }
    } ?:  AppWidgetMensesStatus.Unknown
}
