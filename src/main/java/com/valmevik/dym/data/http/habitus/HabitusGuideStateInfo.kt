/*
 * Holds the habit_guide value from a Gson-parsed response and parcels it so that null stays
 * distinct from any number.
 */
package com.valmevik.dym.data.http.habitus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 习惯引导信息类
 */
data class HabitusGuideStateInfo(
    @SerializedName("habit_guide")
    val habitGuide: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag followed by the value
        if (habitGuide == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(habitGuide)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HabitusGuideStateInfo> {
            override fun createFromParcel(parcel: Parcel): HabitusGuideStateInfo {
                // The first readInt is the presence flag, and a second int is read only when that
                // flag is nonzero. A value of 3 round-trips as the pair 1, 3, and null round-trips
                // as a lone 0.
                return HabitusGuideStateInfo(
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<HabitusGuideStateInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
