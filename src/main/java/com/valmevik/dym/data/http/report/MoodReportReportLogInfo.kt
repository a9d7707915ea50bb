/*
 * Holds one log entry filled from JSON by Gson and makes it Parcelable. Its first five fields and
 * their parcel layout match the report's nested detail entry, and two strings, date and diary, are
 * appended after content. writeToParcel and the private constructor must read and write fields in
 * the same order, because the parcel holds only raw values.
 */
package com.valmevik.dym.data.http.report

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MoodReportReportLogInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("weigh") val weigh: Int? = null,
    @SerializedName("http_img_url") val httpImgUrl: String? = null,
    @SerializedName("is_only") val isOnly: Int? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("diary") val diary: String? = null
) : Parcelable {
    /**
     * The nullable numbers use a leading 0/1 flag. Example: if isOnly was null, only a 0 was
     * written, so the next value read is the content string.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * date and diary are written last. A new field must be placed at the same position here and in
     * the constructor, or every later value is read out of step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (weigh == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weigh)
        }
        parcel.writeString(httpImgUrl)
        if (isOnly == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isOnly)
        }
        parcel.writeString(content)
        parcel.writeString(date)
        parcel.writeString(diary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposed as a static field so that Android can create instances when reading a Parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MoodReportReportLogInfo> {
            override fun createFromParcel(parcel: Parcel): MoodReportReportLogInfo {
                return MoodReportReportLogInfo(parcel)
            }

            override fun newArray(size: Int): Array<MoodReportReportLogInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
