/*
 * Parcelable Gson model that maps the relation_content JSON field to content and can be passed
 * wherever an IBubbleMessage is expected.
 */
package com.valmevik.dym.data.socket

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.extra.IBubbleMessage
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SocketBubbleMessageInfo(
    @SerializedName("relation_content")
    val content: String? = null
) : IBubbleMessage, Parcelable
