/*
 * A travel storehouse post record that Gson fills from JSON by the serialized names and that
 * Android passes between components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must use the same field order. The twelve strings go first, then id, userNums and the nested
 * goods list, each behind an int presence flag, and isSelected last. isSelected is marked
 * @Transient, so Gson skips it, but the parcel still carries it.
 */
package com.valmevik.dym.data.http.travel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StorehouseStagingPostInfo(
    @SerializedName("four_star_rate")
    val fourStarRate: String? = null,
    @SerializedName("three_star_rate")
    val threeStarRate: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("travel_goods_type")
    val travelGoodsType: String? = null,
    @SerializedName("effect_time_by_fuel")
    val effectTimeByFuel: String? = null,
    @SerializedName("five_star_rate")
    val fiveStarRate: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("img_url")
    val imgUrl: String? = null,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("pay_type")
    val payType: String? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("user_nums")
    val userNums: Int? = null,
    @SerializedName("user_travel_store_house")
    var storehouseInfo: List<StorehouseGoodsInfo>? = null,
    @Transient
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, because moving or dropping one read shifts
     * every value read after it.
     */
    companion object CREATOR : Parcelable.Creator<StorehouseStagingPostInfo> {
        override fun createFromParcel(parcel: Parcel): StorehouseStagingPostInfo {
            return StorehouseStagingPostInfo(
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
                parcel.readInt().takeIf { it != 0 }?.let {  parcel.readLong()},
                parcel.readInt().takeIf { it != 0 }?.let {  parcel.readInt()},
                parcel.readInt().takeIf { it != 0 }?.let {
                    // The size comes after the presence flag. A present but empty list reads size
                    // 0 and yields an empty list, while flag 0 yields null.
                    val size = parcel.readInt()
                    val list = ArrayList<StorehouseGoodsInfo>(size)
                    for(i in 0 until size){
                        // Each element uses up exactly the bytes its own writeToParcel wrote, so
                        // the elements stay in step one after another.
                        list.add(StorehouseGoodsInfo.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StorehouseStagingPostInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fourStarRate)
        parcel.writeString(threeStarRate)
        parcel.writeString(description)
        parcel.writeString(createdAt)
        parcel.writeString(title)
        parcel.writeString(travelGoodsType)
        parcel.writeString(effectTimeByFuel)
        parcel.writeString(fiveStarRate)
        parcel.writeString(updatedAt)
        parcel.writeString(imgUrl)
        parcel.writeString(price)
        parcel.writeString(payType)
        // The flag tells null apart from a real value. For example, id 42 writes 1 and then 42L,
        // while a null id writes only 0 and the reader then skips readLong.
        id?.let {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }?: parcel.writeInt(0)
        userNums?.let {
            parcel.writeInt(1)
            parcel.writeInt(userNums)
        }?: parcel.writeInt(0)
        // Each element writes itself with the same flags, in list order, which the read loop in
        // createFromParcel relies on.
        storehouseInfo?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (value in it) {
                value.writeToParcel(parcel, flags)
            }
        }?: parcel.writeInt(0)
        // Stored as 1 or 0, and read back as true for any nonzero value.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

}
