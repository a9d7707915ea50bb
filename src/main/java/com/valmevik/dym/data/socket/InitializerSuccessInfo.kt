/*
 * Gson model for a client_id string, left null when the JSON omits it.
 */
package com.valmevik.dym.data.socket

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InitializerSuccessInfo(
    @SerializedName("client_id")
    val clientId: String? = null
)
