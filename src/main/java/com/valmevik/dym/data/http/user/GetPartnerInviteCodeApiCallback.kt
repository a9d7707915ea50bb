package com.valmevik.dym.data.http.user

import com.google.gson.annotations.SerializedName

/**
 * 描述：获取密友邀请码
 */
data class GetPartnerInviteCodeApiCallback constructor(
    @SerializedName("code") val inviteCode: String? = null
)
