package com.valmevik.dym.data.http.settings

import com.google.gson.annotations.SerializedName

/**
 * 用户通知配置数据
 */
data class UserNotifyConfigApiCallback(
    @SerializedName("userNotify") var userNotify: UserNotificationConfigInfo? = null
)
