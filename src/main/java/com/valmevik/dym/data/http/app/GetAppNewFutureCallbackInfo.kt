/*
 * Gson-mapped response holding a list id, nested survey info and an integer submit flag, all
 * nullable.
 */
package com.valmevik.dym.data.http.app

import com.google.gson.annotations.SerializedName

data class GetAppNewFutureCallbackInfo(
    @SerializedName("list_id")
    val listId: Long? = null,
    @SerializedName("surveys")
    val surveyInfo: AppNewFutureInfo? = null,
    @SerializedName("is_submit")
    val isSubmit: Int? = null
)
