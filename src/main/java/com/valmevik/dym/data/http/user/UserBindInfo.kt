/*
 * Gson model that maps the JSON keys id, nickname and avatar to nullable fields, each defaulting
 * to null.
 */
package com.valmevik.dym.data.http.user

import com.google.gson.annotations.SerializedName

data class UserBindInfo (
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("nickname")
    val nickName: String? = null,

    @SerializedName("avatar")
    val avatar: String? = null
)
