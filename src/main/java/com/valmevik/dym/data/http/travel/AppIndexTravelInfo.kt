/*
 * A travel entry (title, image URL, count) that Gson fills; it is Parcelable so it can go into a
 * Bundle or Intent.
 */
package com.valmevik.dym.data.http.travel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppIndexTravelInfo(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("img_url")
    val imgUrl: String? = null,

    @SerializedName("nums")
    val nums: Int? = null
) : Parcelable
