package com.valmevik.dym.data.http.user

import com.google.gson.annotations.SerializedName

/**
 * 守护中心
 *
 * @property inviteCode 专属邀请码
 * @property valentines 男友列表
 * @property confidantes 知己列表
 * @property bindUser 被守护的我绑定的好友
 */
data class ProtectionCenterInfo(
    @SerializedName("code")
    val inviteCode: ProtectionInviteCodeInfo? = null,
    @SerializedName("boyFriends")
    val valentines: List<UserOnlineProfileInfo>? = null,
    @SerializedName("confidantes")
    val confidantes: List<UserOnlineProfileInfo>? = null,
    @SerializedName("bind_user")
    val bindUser: UserBindInfo? = null,
)
