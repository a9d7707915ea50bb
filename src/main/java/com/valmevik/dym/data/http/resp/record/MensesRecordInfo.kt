package com.valmevik.dym.data.http.resp.record

import com.google.gson.annotations.SerializedName

/**
 * 经期记录实体bean
 *
 */
data class MensesRecordInfo(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("date")
        val date: String? = null,
        @SerializedName("records")
        val records: String? = null,
        @SerializedName("is_dym")
        val isDym: Int? = null
)
