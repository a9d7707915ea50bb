/*
 * Holds the refresh-token response fields, keyed by Gson to snake_case JSON names, and moves them
 * through Android Parcels. The layout is WxAccessTokenCallbackInfo's without unionid: four
 * strings, a flagged expiresIn, a flagged errCode, then errMsg. Its writeToParcel writes errCode
 * and errMsg itself and does not call the base writer. CREATOR must read in exactly this order,
 * because a Parcel holds no field names and one misplaced read shifts every later value.
 */
package com.valmevik.dym.core.plugin.tencent.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WxRefreshTokenCallbackInfo(
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("openid")
    val openid: String? = null,
    @SerializedName("scope")
    val scope: String? = null,
    @SerializedName("expires_in")
    val expiresIn: Int? = null,
    @SerializedName("errcode")
    override val errCode: Int? = null,
    @SerializedName("errmsg")
    override val errMsg: String? = null,
) : WxBaseCallbackInfo(errCode, errMsg), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(openid)
        parcel.writeString(scope)
        // An expiresIn of 3600 writes 1 and then 3600, while null writes a single 0, so the reader
        // must check the flag before it reads a value.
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

    companion object CREATOR : Parcelable.Creator<WxRefreshTokenCallbackInfo> {
        override fun createFromParcel(parcel: Parcel): WxRefreshTokenCallbackInfo {
            return WxRefreshTokenCallbackInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<WxRefreshTokenCallbackInfo?> {
            return arrayOfNulls(size)
        }
    }
}
