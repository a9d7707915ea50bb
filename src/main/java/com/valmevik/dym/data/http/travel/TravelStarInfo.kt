/*
 * Carries one travel-star record, filled by Gson from the JSON keys in the annotations, and packs
 * it into an Android Parcel by hand so it can be passed between components. writeToParcel and the
 * CREATOR must handle the fields in exactly the same order, because a Parcel holds no field names.
 * Each nullable number is preceded by a flag int, where 0 means null and 1 means a value follows.
 * Strings are written directly, since writeString and readString carry null themselves. The card
 * list is written with a flag and a count, and each card then writes its own data.
 */
package com.valmevik.dym.data.http.travel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * 旅行星纪
 */
data class TravelStarInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("title2") val title2: String? = null,
    @SerializedName("weigh") val weigh: Int? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    // 旅行星卡集合
    @SerializedName("card_count") val cardCount: Int? = null,
    // 已有卡片
    @SerializedName("user_card_count") val userCardCount: Int? = null,
    // 已完成星纪（0否 1是）
    @SerializedName("is_complete") var isCompleted: Int? = 0,
    // 当前旅行星展示（0否 1是）
    @SerializedName("is_show") val isShow: Int? = null,
    // 旅行星背景图
    @SerializedName("travel_star_img") val travelStarImg: String? = null,
    // 旅行星卡片背景图
    @SerializedName("travel_star_card_img") val travelStarCardImg: String? = null,
    // 旅行星星卡
    @SerializedName("travel_star_cards") val travelStarCards: List<TravelStarCardInfo>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TravelStarInfo> =
            object : Parcelable.Creator<TravelStarInfo> {
                // Arguments are read in constructor order, and that order must match what
                // writeToParcel wrote; any mismatch shifts every later read.
                override fun createFromParcel(parcel: Parcel) = TravelStarInfo(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        val travelStarCards = ArrayList<TravelStarCardInfo>()
                        // The count is read once, when the range is built; a count of 0 gives an
                        // empty list rather than null.
                        for (i in 0 until parcel.readInt()) {
                            travelStarCards.add(
                                parcelableCreator<TravelStarCardInfo>().createFromParcel(
                                    parcel
                                )
                            )
                        }
                        travelStarCards
                    }
                )

                override fun newArray(size: Int): Array<TravelStarInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * If a field is added, it must be written here and read in the CREATOR at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, id = 42 writes the int 1 and then the long 42, while a null id writes only
        // 0, so the reader skips readLong.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(title)
        parcel.writeString(title2)
        if (weigh == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weigh)
        }
        parcel.writeString(updatedAt)
        parcel.writeString(description)
        parcel.writeString(createdAt)
        if (cardCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cardCount)
        }
        if (userCardCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userCardCount)
        }
        // isCompleted is a var, so Kotlin cannot smart-cast it after the null check, which is why
        // !! is needed here.
        if (isCompleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isCompleted!!)
        }
        if (isShow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isShow)
        }
        parcel.writeString(travelStarImg)
        parcel.writeString(travelStarCardImg)
        // The list is written as the flag 1, then its size, then each card in order, and the
        // reader follows that same order.
        if (travelStarCards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(travelStarCards.size)
            travelStarCards.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returning 0 declares that no special objects, such as file descriptors, are written into the
     * Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
