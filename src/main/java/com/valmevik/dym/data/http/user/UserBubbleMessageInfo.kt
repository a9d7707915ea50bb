/*
 * Gson model of a bubble message with content, weight and status, exposed through IBubbleMessage.
 */
package com.valmevik.dym.data.http.user

import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.enums.RoleMoodType
import com.valmevik.dym.data.extra.IBubbleMessage

data class UserBubbleMessageInfo(
    @SerializedName("content")
    var content: String? = null,

    @SerializedName("weigh")
    var weight: Int? = null,

    @SerializedName("status")
    var status: Int? = null

) : IBubbleMessage {

    /**
     * Derived from status on every read, so assigning the var status also changes the mood
     * returned.
     */
    val moodType: RoleMoodType
        get() = RoleMoodType.getRoleMoodTypeByNetValue(status)

}
