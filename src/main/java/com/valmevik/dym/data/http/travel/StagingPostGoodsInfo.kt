/*
 * Maps a travel goods item from JSON through Gson and carries it between Android components as a
 * Parcel. Gson fills the fields by their serialized names. writeToParcel writes them in
 * constructor order, and CREATOR.createFromParcel reads them back in that same order, so the two
 * must always be changed together. Nullable numbers go through a 0/1 presence flag, and isSelected
 * is carried only through the parcel.
 */
package com.valmevik.dym.data.http.travel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StagingPostGoodsInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("four_star_rate") val fourStarRate: String? = null,
    @SerializedName("three_star_rate") val threeStarRate: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("travel_goods_type") val travelGoodsType: String? = null,
    @SerializedName("effect_time_by_fuel") val effectTimeByFuel: String? = null,
    @SerializedName("five_star_rate") val fiveStarRate: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("img_url") val imgUrl: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("pay_type") val payType: String? = null,
    @SerializedName("user_nums") var userNums: Int? = null,

    // Local selection state, skipped by Gson but kept when parcelled
    @Transient var isSelected: Boolean = false
) : Parcelable {

    /**
     * Writes each field in the exact sequence createFromParcel consumes it. For id, a leading int
     * of 0 means null and 1 means a long follows, because writeLong alone cannot carry null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeString(fourStarRate)
        out.writeString(threeStarRate)
        out.writeString(description)
        out.writeString(createdAt)
        out.writeString(title)
        out.writeString(travelGoodsType)
        out.writeString(effectTimeByFuel)
        out.writeString(fiveStarRate)
        out.writeString(updatedAt)
        out.writeString(imgUrl)
        out.writeString(price)
        out.writeString(payType)
        // userNums is a var, so the null check does not smart-cast it and !! is required. For
        // example, 5 is written as 1 then 5, and null as a single 0.
        if (userNums == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userNums!!)
        }
        // The selection flag goes last as 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StagingPostGoodsInfo> {
        override fun createFromParcel(parcel: Parcel): StagingPostGoodsInfo {
            // Arguments are positional and evaluated left to right, so each read consumes the
            // parcel in the order writeToParcel produced. A misordered argument would shift every
            // later field.
            return StagingPostGoodsInfo(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        /**
         * Gives Parcel an empty, null-filled array of the requested length when it reads arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<StagingPostGoodsInfo?> {
            return arrayOfNulls(size)
        }

    }

}
