/*
 * Holds a habit sign-in calendar from the server: a completion rate, a day count and the dated
 * sign entries, mapped by Gson from complete_rate, days and user_habit_calendar. writeToParcel
 * writes the three fields in a fixed order, each behind a 0/1 null flag. CREATOR reads them back
 * in that same order to rebuild the object, and it keeps nulls as nulls.
 */
package com.valmevik.dym.data.http.habitus

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetUserHabitusSignCalendarApiCallback(@SerializedName("complete_rate")val completeRate:Int? = null,
                                                 @SerializedName("days")val days:Int? = null,
                                                 @SerializedName("user_habit_calendar")val userHabitSignDate:List<UserHabitSignDateInfo>? = null):Parcelable{
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        // The flag lets a null Int survive the Parcel, since writeInt alone has no way to write a
        // null.
        if(completeRate == null) p0.writeInt(0)
        else{
            p0.writeInt(1)
            p0.writeInt(completeRate)
        }
        if(days == null) p0.writeInt(0)
        else{
            p0.writeInt(1)
            p0.writeInt(days!!)
        }
        // Example: rate 80, days null and an empty list write 1, 80, 0, 1, 0.
        if(userHabitSignDate == null) p0.writeInt(0)
        else{
            p0.writeInt(1)
            p0.writeInt(userHabitSignDate.size)
            userHabitSignDate.forEach {
                it.writeToParcel(p0, p1)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetUserHabitusSignCalendarApiCallback> {
            override fun createFromParcel(parcel: Parcel): GetUserHabitusSignCalendarApiCallback {
                // The reads go rate, then days, then list, and this order must match
                // writeToParcel. Swapping two reads would put the day count into the rate.
                val rate = if(parcel.readInt() == 0) null else {
                    parcel.readInt()
                }
                val day = if(parcel.readInt() == 0) null else parcel.readInt()
                // The size is read before the entries, and each entry is rebuilt by the parcelize
                // creator for UserHabitSignDateInfo.
                val userHabits = if(parcel.readInt() == 0) null else {
                    val length = parcel.readInt()
                    val list = ArrayList<UserHabitSignDateInfo>()
                    for(i in 0 until length){
                        val date = parcelableCreator<UserHabitSignDateInfo>().createFromParcel(parcel)
                        list.add(date)
                    }
                    list
                }
                return GetUserHabitusSignCalendarApiCallback(rate, day, userHabits)
            }

            override fun newArray(size: Int): Array<GetUserHabitusSignCalendarApiCallback?> {
                return arrayOfNulls(size)
            }
        }
    }
}
