/*
 * Carries a user's habit records for a date, read by Gson from the JSON key userHabits, and passes
 * them through a Parcel. The write side emits a 0/1 flag for null, then the count and each record.
 * The CREATOR reads them back in that order, so both sides must change together.
 */
package com.valmevik.dym.data.http.habitus

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetUserHabitusByDateApiCallback(@SerializedName("userHabits")val habitusRecords: List<MyHabitusRecordItemInfo>? = null):Parcelable{
    override fun describeContents(): Int {
     return 0
    }

    override fun writeToParcel(p0: Parcel, flags: Int) {
        // Empty and null lists differ in the Parcel: an empty list writes 1, 0, while null writes
        // only 0.
        if(habitusRecords == null) p0.writeInt(0)
        else{
            val list = habitusRecords
            p0.writeInt(1)
            p0.writeInt(list.size)
            list.forEach {
                it.writeToParcel(p0, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetUserHabitusByDateApiCallback> {
            override fun createFromParcel(parcel: Parcel): GetUserHabitusByDateApiCallback {
                val host = if(parcel.readInt() == 0) null  else {
                    val list = ArrayList<MyHabitusRecordItemInfo>()
                    val size = parcel.readInt()
                    for(i in 0 until size){
                        // Each record must read exactly the data its own writeToParcel wrote, or
                        // every record after it is read out of alignment.
                        val info = parcelableCreator<MyHabitusRecordItemInfo>().createFromParcel(parcel)
                        list.add(info)
                    }
                    list
                }
                return GetUserHabitusByDateApiCallback(host)
            }

            override fun newArray(size: Int): Array<GetUserHabitusByDateApiCallback?> {
                return arrayOfNulls(size)
            }
        }
    }

}
