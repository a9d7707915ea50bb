/*
 * Base holder for the error code and message that the response types share. writeToParcel writes
 * errCode as a flag plus an optional value, followed by errMsg, and CREATOR rebuilds them in that
 * order.
 */
package com.valmevik.dym.core.plugin.tencent.entity

import android.os.Parcel
import android.os.Parcelable

open class WxBaseCallbackInfo(
    open val errCode: Int? = null,
    open val errMsg: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        val errCode = this.errCode
        if (errCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errCode)
        }
        parcel.writeString(errMsg)
    }

    companion object CREATOR : Parcelable.Creator<WxBaseCallbackInfo> {
        override fun createFromParcel(parcel: Parcel): WxBaseCallbackInfo {
            // A zero flag gives a null errCode without reading a value, matching the single int
            // written for null.
            return WxBaseCallbackInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WxBaseCallbackInfo?> {
            return arrayOfNulls(size)
        }
    }
}
