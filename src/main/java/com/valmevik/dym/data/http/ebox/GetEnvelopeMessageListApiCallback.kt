package com.valmevik.dym.data.http.ebox

import com.google.gson.annotations.SerializedName

/**
 * 获取信箱消息列表接口响应数据：分页的消息列表，以及各信箱的未读数量
 */
data class GetEnvelopeMessageListApiCallback(
    @SerializedName("userNotifyLists")
    val data: EnvelopeMessagePageInfo? = null
) {

    /**
     * 一页消息
     */
    data class EnvelopeMessagePageInfo(
        @SerializedName("current_page")
        val currentPage: Int? = null,
        @SerializedName("data")
        val data: List<EnvelopeListInfo>? = null,
        @SerializedName("per_page")
        val perPage: Int? = null,
        @SerializedName("from")
        val from: Int? = null,
        @SerializedName("to")
        val to: Int? = null,
        @SerializedName("total")
        val total: Int? = null,
        @SerializedName("last_page")
        val lastPage: Int? = null,
        // 免免兔信箱未读数量
        @SerializedName("mianmiantu_unread_count")
        val rabbitMsgUnreadCount: Int? = null,
        // 克羊鸽信箱未读数量
        @SerializedName("keyangu_unread_count")
        val owlMsgUnreadCount: Int? = null,
        // 记录鸭信箱未读数量
        @SerializedName("jiluya_unread_count")
        val duckMsgUnreadCount: Int? = null
    )
}
