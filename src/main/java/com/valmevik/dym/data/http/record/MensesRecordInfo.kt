package com.valmevik.dym.data.http.record

import com.google.gson.annotations.SerializedName

/**
 * 大姨妈历史记录列表项数据模型类
 */
data class MensesRecordInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("records") val records: String? = null,
    @SerializedName("is_dym") val isDym: Boolean? = null
)
