/*
 * Holds the token-exchange response fields that Gson maps from snake_case JSON keys, and carries
 * them across Android Parcels. writeToParcel writes five strings, then expiresIn and errCode each
 * as a presence flag with an optional value, then errMsg. CREATOR.createFromParcel reads the same
 * slots back in the same order, so a field that is added or moved must change on both sides
 * together. describeContents comes from WxBaseCallbackInfo.
 */
package com.valmevik.dym.core.plugin.tencent.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Unlike WxRefreshTokenCallbackInfo, errCode defaults to 0 rather than null when the constructor
 * omits it.
 */
data class WxAccessTokenCallbackInfo(
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("unionid")
    val unionid: String? = null,
    @SerializedName("openid")
    val openid: String? = null,
    @SerializedName("scope")
    val scope: String? = null,
    @SerializedName("expires_in")
    val expiresIn: Int? = null,
    @SerializedName("errcode")
    override val errCode: Int? = 0,
    @SerializedName("errmsg")
    override val errMsg: String? = null,
) : WxBaseCallbackInfo(errCode, errMsg), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(unionid)
        parcel.writeString(openid)
        parcel.writeString(scope)
        // For example, an expiresIn of 7200 writes 1 and then 7200, while null writes only 0.
        val expiresIn = this.expiresIn
        if (expiresIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(expiresIn)
        }
        val errCode = this.errCode
        if (errCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errCode)
        }
        parcel.writeString(errMsg)
    }

    companion object CREATOR : Parcelable.Creator<WxAccessTokenCallbackInfo> {
        /**
         * Kotlin evaluates the arguments left to right, which keeps each read in step with the
         * write order. Each flagged int reads its value only when the flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): WxAccessTokenCallbackInfo {
            return WxAccessTokenCallbackInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<WxAccessTokenCallbackInfo?> {
            return arrayOfNulls(size)
        }
    }
}
