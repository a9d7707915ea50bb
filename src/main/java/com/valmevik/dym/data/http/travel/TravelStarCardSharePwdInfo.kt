package com.valmevik.dym.data.http.travel

import com.google.gson.annotations.SerializedName

/**
 * 旅行星纪分享打开卡片密码
 */
data class TravelStarCardSharePwdInfo(
    @SerializedName("share_pwd") val sharePwd: String? = null
)
