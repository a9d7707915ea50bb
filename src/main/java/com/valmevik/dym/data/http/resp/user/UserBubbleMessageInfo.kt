/*
 * Holds one bubble message, its content, weight and status, as Gson parses it from the network
 * response.
 */
package com.valmevik.dym.data.http.resp.user

import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.enums.RoleMoodType

/**
 * 角色状态和消息气泡实体类
 */
data class UserBubbleMessageInfo(
    // 内容
    @SerializedName("content")
    var content: String? = null,

    // 权重
    @SerializedName("weigh")
    var weight: Int? = null,

    // 状态
    @SerializedName("status")
    var status: Int? = null
) {

    /**
     * Computed again on every read, so changing status also changes the mood; a null status is
     * passed on as it is.
     */
    val moodType: RoleMoodType
        get() = RoleMoodType.getRoleMoodTypeByNetValue(status)
}
