/*
 * One tagged period's start and end date strings. The getters convert each string through
 * toDateTime and return null when that string is absent.
 */
package com.valmevik.dym.data.http.record

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valmevik.dym.utils.base.toDateTime

@Keep
data class MensesDateSignTagInfo(
    @SerializedName("start_date") var startDate:String?=null,
    @SerializedName("go_date") var goDate:String?=null,
    ){
    fun getStartTime() = startDate?.toDateTime()
    fun getEndTime() = goDate?.toDateTime()
}
