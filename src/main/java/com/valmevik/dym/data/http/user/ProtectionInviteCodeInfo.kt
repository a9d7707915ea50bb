package com.valmevik.dym.data.http.user

import com.google.gson.annotations.SerializedName

/**
 * 守护中心专属邀请码
 *
 * @property valentineCode 男友邀请码
 * @property confidanteCode 知己邀请码
 */
data class ProtectionInviteCodeInfo(
    @SerializedName("boy_friend_code")
    val valentineCode: String? = null,
    @SerializedName("confidante_code")
    val confidanteCode: String? = null,
)
