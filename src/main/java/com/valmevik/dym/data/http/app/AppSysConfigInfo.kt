/*
 * Holds system configuration values that Gson fills from JSON keys. All fields are nullable and
 * read-only, so any key missing from the response leaves its field null.
 */
package com.valmevik.dym.data.http.app

import com.google.gson.annotations.SerializedName

data class AppSysConfigInfo(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("qq_group")
    val qqGroup: String? = null,

    @SerializedName("wx_code")
    val wxCode: String? = null,

    @SerializedName("join_in_us_introduction")
    val appDescription: String? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("updated_at")
    val updatedAt: String? = null
)
