/*
 * Maps a JSON response through Gson into a list of interaction records plus paging metadata; every
 * field defaults to null when its key is missing.
 */
package com.valmevik.dym.data.http.user

import com.google.gson.annotations.SerializedName

/**
 * 描述：获取密友云对话记录数据接口响应信息
 */
data class GetPartnerInteractRecordsApiCallback constructor(
    @SerializedName("userDialogueLogs") val userDialogueLogs: List<PartnerInteractRecordInfo>? = null,
    @SerializedName("pageinfo") val paginationInfo: PaginationInfo? = null
) {

    /**
     * Each of the three page numbers may be null, so callers check before comparing them.
     */
    data class PaginationInfo constructor(
        @SerializedName("current_page") val currentPage: Int? = null,
        @SerializedName("last_page") val lastPage: Int? = null,
        @SerializedName("per_page") val perPage: Int? = null
    )

}
