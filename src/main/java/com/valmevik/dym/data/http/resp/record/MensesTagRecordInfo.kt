package com.valmevik.dym.data.http.resp.record

import com.google.gson.annotations.SerializedName

/**
 * 经期记录标记实体bean
 *
 */
data class MensesTagRecordInfo(
        @SerializedName("date")
        var recordDate: String? = null
)
