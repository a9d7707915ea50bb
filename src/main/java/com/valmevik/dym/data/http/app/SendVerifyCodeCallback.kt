/*
 * Gson-mapped reply carrying a key and its expiry text, made Parcelable by hand so it can travel
 * in Android bundles.
 */
package com.valmevik.dym.data.http.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SendVerifyCodeCallback(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("expired_at")
    val expiredAt: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SendVerifyCodeCallback> {

        override fun createFromParcel(parcel: Parcel): SendVerifyCodeCallback {
            // Reads the two strings in the order writeToParcel writes them, key then expiredAt;
            // reordering either side swaps the fields.
            return SendVerifyCodeCallback(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SendVerifyCodeCallback?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(expiredAt)
    }

    override fun describeContents(): Int {
        return 0
    }
}
