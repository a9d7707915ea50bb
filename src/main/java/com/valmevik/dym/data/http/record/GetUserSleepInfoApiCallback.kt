/*
 * Holds an optional sleep record that Gson reads from the "userSleep" key, and makes it Parcelable
 * so it can travel in an Intent or Bundle. The parcel holds a presence flag, then the nested
 * record's own data.
 */
package com.valmevik.dym.data.http.record

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GetUserSleepInfoApiCallback(
    @SerializedName("userSleep")val sleepInfo: SleepStateRecordInfo? = null
):Parcelable {
    /**
     * Reads in the same order writeToParcel writes. A 0 flag gives a null record; otherwise the
     * nested creator reads the bytes that follow.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else SleepStateRecordInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether the record follows
        val sleepInfo = this.sleepInfo
        if (sleepInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sleepInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR becomes the static field the Android framework looks up when it
     * recreates the object.
     */
    companion object CREATOR : Parcelable.Creator<GetUserSleepInfoApiCallback> {
        override fun createFromParcel(parcel: Parcel): GetUserSleepInfoApiCallback {
            return GetUserSleepInfoApiCallback(parcel)
        }

        override fun newArray(size: Int): Array<GetUserSleepInfoApiCallback?> {
            return arrayOfNulls(size)
        }
    }

}
