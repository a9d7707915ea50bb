package com.valmevik.dym.data.http.user

import com.google.gson.annotations.SerializedName

/**
 * description : 替换绑定账户返回值
 */
data class UserReplaceBindAccountInfo(
    @SerializedName("user")
    val userInfo: UserOnlineProfileInfo? = null
)
