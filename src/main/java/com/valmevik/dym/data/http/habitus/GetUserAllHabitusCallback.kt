/*
 * Holds a user's habit management items, read by Gson from the JSON key userHabits, and flattens
 * them into a Parcel so they can be passed between Android components. writeToParcel and CREATOR
 * share one layout: a presence flag, a count, then each item's own record.
 */
package com.valmevik.dym.data.http.habitus

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class GetUserAllHabitusCallback(@SerializedName("userHabits")val userHabits:List<UserHabitManageItemInfo>? = null):Parcelable{
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(p0: Parcel, flags: Int) {
        // Null becomes the single int 0. Otherwise 1 and the size come before the items, so three
        // items give 1, 3, then three item records.
        if(userHabits == null) p0.writeInt(0)
        else{
            p0.writeInt(1)
            val list = userHabits
            p0.writeInt(list.size)
            list.forEach {
                it.writeToParcel(p0, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetUserAllHabitusCallback> {
            override fun createFromParcel(parcel: Parcel): GetUserAllHabitusCallback {
                val list =  if(parcel.readInt() == 0) null else {
                    val array = ArrayList<UserHabitManageItemInfo>()
                    val size = parcel.readInt()
                    for(i in 0 until size){
                        // Each item is rebuilt by the creator that kotlinx.parcelize resolves for
                        // UserHabitManageItemInfo, and it reads exactly what that item's
                        // writeToParcel wrote.
                        array.add(parcelableCreator<UserHabitManageItemInfo>().createFromParcel(parcel))
                    }
                    array
                }
                return GetUserAllHabitusCallback(list)
            }

            override fun newArray(size: Int): Array<GetUserAllHabitusCallback?> {
                return arrayOfNulls(size)
            }
        }
    }
}
