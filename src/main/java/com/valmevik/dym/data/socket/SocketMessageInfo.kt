/*
 * Models one socket message, with the type, msg and data JSON fields kept as raw strings plus an
 * optional websocket block. fromJsonString turns JSON text into an instance, and command maps type
 * to a SocketMessageType through the companion extension so callers can branch on the enum.
 */
package com.valmevik.dym.data.socket

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.socket.SocketMessageType.Companion.toSocketMessageType
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SocketMessageInfo(
    /**
     * socket 命令
     * SocketMessageType
     */
    @SerializedName("type")
    val type: String?,
    @SerializedName("msg")
    val message: String?,
    @SerializedName("data")
    val data: String?,
    @SerializedName("websocket")
    val socketPackageInfo: SocketPackageInfo? = null
) : Parcelable {

    /**
     * A null or unrecognised type yields Unknown, so "init" gives Initialize but "ping" gives
     * Unknown.
     */
    val command: SocketMessageType
        get() = type?.toSocketMessageType() ?: SocketMessageType.Unknown

    companion object {
        @JvmStatic
        fun fromJsonString(json: String?): SocketMessageInfo? {
            // Malformed JSON is caught and returns null instead of throwing.
            return try {
                Gson().fromJson(json, SocketMessageInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    @Keep
    @Parcelize
    data class SocketPackageInfo(
        @SerializedName("fd")
        val fd: Long? = null,
        @SerializedName("user_id")
        val userId: Long? = null
    ) : Parcelable
}
