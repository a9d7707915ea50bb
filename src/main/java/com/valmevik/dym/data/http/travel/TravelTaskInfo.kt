/*
 * Holds one travel task record, mapped from JSON keys by Gson annotations, that can be passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and CREATOR reads them back in exactly that order, so the two must always change together. Each
 * nullable number is stored as a presence flag (0 for null, 1 otherwise) followed by the value.
 * Strings are written directly, null included.
 */
package com.valmevik.dym.data.http.travel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so an instance can be built with any subset of arguments.
 */
data class TravelTaskInfo(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("weigh") val weigh: Int? = null,
        @SerializedName("jump_page") val jumpPage: String? = null,
        @SerializedName("updated_at") val updatedAt: String? = null,
        @SerializedName("options") var options: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("nums") val nums: Int? = null,
        @SerializedName("job_complete_nums") var jobCompleteNums: Int? = null,  //当前任务已完成数量
        @SerializedName("user_job_complete_nums") var userJobCompleteNums: Int? = null, //用户已完成任务数量
        @SerializedName("is_show") val isShow: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TravelTaskInfo> {
            // The read order is the id flag and long, the weigh flag and int, seven strings, then
            // four flag-and-int pairs. For example, id = 5 was written as 1 then 5L, so a flag of
            // 1 triggers readLong and returns 5.
            override fun createFromParcel(parcel: Parcel) = TravelTaskInfo(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt())

            override fun newArray(size: Int): Array<TravelTaskInfo?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null number writes only the 0 flag and no value, so the reader must skip the value
        // read when it sees 0.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (weigh == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(weigh)
        }
        parcel.writeString(jumpPage)
        parcel.writeString(updatedAt)
        parcel.writeString(options)
        parcel.writeString(description)
        parcel.writeString(createdAt)
        parcel.writeString(type)
        parcel.writeString(title)
        if (nums == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nums)
        }
        // The !! is needed because jobCompleteNums is a var, which Kotlin will not smart-cast
        // after the null check.
        if (jobCompleteNums == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(jobCompleteNums!!)
        }
        if (userJobCompleteNums == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(userJobCompleteNums!!)
        }
        if (isShow == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(isShow)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
