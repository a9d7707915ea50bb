/*
 * Holds a named task value with a state and a creation time, and writes it to and reads it from an
 * Android Parcel. Each nullable number is stored as a 0 or 1 presence flag followed by the value.
 * createFromParcel reads the fields back in exactly the write order, so the two methods must
 * change together.
 */
package com.valmevik.dym.data.obx.entity

import android.os.Parcel
import android.os.Parcelable

data class AppTravelTaskInfo(
    var id: Long? = 0,
    var name: String? = null,
    var value: String? = null,
    var state: Int? = 0,
    var createTime: Long? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AppTravelTaskInfo> {
        override fun createFromParcel(parcel: Parcel) = AppTravelTaskInfo(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int) = Array<AppTravelTaskInfo?>(size) { null }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes only the 0 flag, and the reader then skips the value and restores null.
        id?.apply {
            parcel.writeInt(1)
            parcel.writeLong(this)
        } ?: parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(value)
        state?.apply {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: parcel.writeInt(0)
        createTime?.apply {
            parcel.writeInt(1)
            parcel.writeLong(this)
        } ?: parcel.writeInt(0)
    }
}
