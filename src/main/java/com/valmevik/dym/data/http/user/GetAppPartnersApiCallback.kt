package com.valmevik.dym.data.http.user

import com.google.gson.annotations.SerializedName

/**
 * 描述：获取APP相关密友
 */
data class GetAppPartnersApiCallback constructor(
    @SerializedName("boyFriendConfidantes") val partners: List<UserOnlineProfileInfo>? = null
)
