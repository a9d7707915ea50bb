/*
 * Maps a JSON record tying a user to a travel goods item with a count, and makes it parcelable.
 * writeToParcel and createFromParcel share one fixed field order. Each of the four nullable
 * numbers is preceded by an int flag, where 0 means null and 1 means a value follows, and the two
 * timestamps are written last as nullable strings.
 */
package com.valmevik.dym.data.http.travel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StorehouseGoodsInfo(
    @SerializedName("id")var id: Long?=null,
    @SerializedName("user_id")var userId: Long?=null,
    @SerializedName("travel_goods_id")var travelGoodsId: Long?=null,
    @SerializedName("num")var num: Int?=null,
    @SerializedName("created_at")var createdAt: String?=null,
    @SerializedName("updated_at")var updatedAt: String?=null
) : Parcelable {

    /**
     * Every property is a var, so !! follows each null check. For example, id=7 with userId=null
     * writes 1, 7L, then 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id!!)
        }
        if (userId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(userId!!)
        }
        if (travelGoodsId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(travelGoodsId!!)
        }
        if (num == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(num!!)
        }
        out.writeString(createdAt)
        out.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StorehouseGoodsInfo> {
        override fun createFromParcel(parcel: Parcel): StorehouseGoodsInfo {
            // Reads four flag-guarded numbers and then two strings, in the exact order they were
            // written.
            return StorehouseGoodsInfo(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Supplies a null-filled array of the given size for Parcel's typed-array reads.
         */
        override fun newArray(size: Int): Array<StorehouseGoodsInfo?> {
            return arrayOfNulls(size)
        }

    }

}
