/*
 * Carries a recommended-habits response that Gson fills from the recommend_habits, content2 and
 * content1 keys, and lets it pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must agree field for field. The list section comes first, then
 * content2, then content1. Each list item is written and read by RecommendHabitusInfo's own pair
 * of methods.
 */
package com.valmevik.dym.data.http.habitus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 推荐习惯类
 */
data class GetUserRecommendHabitusApiCallback(
    @SerializedName("recommend_habits")
    val habits: List<RecommendHabitusInfo>? = null,
    @SerializedName("content2")
    val content2: String? = null,
    @SerializedName("content1")
    val content1: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // list is written as a presence flag, then its size, then each item
        val habits = this.habits
        // A null list writes only the 0 flag. An empty list writes 1 then 0, so on reading it
        // comes back as an empty list, not null.
        if (habits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(habits.size)
            for (info in habits) {
                info.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(content2)
        parcel.writeString(content1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetUserRecommendHabitusApiCallback> {
            override fun createFromParcel(parcel: Parcel): GetUserRecommendHabitusApiCallback {
                val habits = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<RecommendHabitusInfo>(size)
                    for (i in 0 until size) {
                        list.add(RecommendHabitusInfo.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                // The two readString calls run in argument order, so the first fills content2 and
                // the second fills content1, matching the order they were written.
                return GetUserRecommendHabitusApiCallback(
                    habits,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GetUserRecommendHabitusApiCallback?> {
                return arrayOfNulls(size)
            }
        }
    }
}
