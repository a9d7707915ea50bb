package com.valmevik.dym.data.http.app

import com.google.gson.annotations.SerializedName

/**
 * 用户隐私政策信息数据模型类
 */
data class UserPrivacyPolicyInfo(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("content") var content: String? = null
)
