/*
 * Carries the list of habit icons that Gson reads from the JSON key habit_icon, and lets it cross
 * a Parcel. writeToParcel writes a 0/1 presence flag, then the count and each icon's own record,
 * and CREATOR reads the same ints in the same order to rebuild it.
 */
package com.valmevik.dym.data.http.habitus

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetSystemHabitusIconCallback(@SerializedName("habit_icon")var habitIcons:List<HabitusIconInfo>? = null) :Parcelable{
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(p0: Parcel, i: Int) {
        // A null list writes only the flag 0, while an empty list writes 1 then count 0, so the
        // two stay distinct after reading.
        if(habitIcons == null) p0.writeInt(0)
        else {
            p0.writeInt(1)
            p0.writeInt(habitIcons!!.size)
            habitIcons!!.forEach {
                it.writeToParcel(p0, i)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetSystemHabitusIconCallback> {
            override fun createFromParcel(parcel: Parcel): GetSystemHabitusIconCallback {
                // Reads must follow the write order exactly: for two icons the stream is 1, 2,
                // then two icon records.
                var habitIcon = if(parcel.readInt() == 0) null else {
                    val list = ArrayList<HabitusIconInfo>()
                    val size = parcel.readInt()
                    for(i in 0 until size) list.add(HabitusIconInfo.CREATOR.createFromParcel(parcel))
                    list
                }
                return GetSystemHabitusIconCallback(habitIcon)
            }

            override fun newArray(size: Int): Array<GetSystemHabitusIconCallback?> {
                return arrayOfNulls(size)
            }
        }
    }
}
