/*
 * Holds one day's record, with the chosen record tags kept as JSON text in records. Parcelable
 * support is written by hand in writeToParcel and the CREATOR companion. recordNoteChoices parses
 * records again with a new Gson instance each time it is read.
 */
package com.valmevik.dym.data.http.record

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * 某天的记录数据，records 为所选记录标签的 JSON 文本
 */
data class MensesNoteRecordInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("records") val records: String? = null,
    @SerializedName("is_dym") val isDym: Int? = null
) : Parcelable {

    /**
     * Uses the same flag-then-value layout that createFromParcel reads back, so keep both in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable number is written as a 1 or 0 marker, followed by the value only when it is
        // present, so null survives the round trip.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        // writeString accepts null, so the two strings need no marker.
        parcel.writeString(date)
        parcel.writeString(records)
        if (isDym != null) {
            parcel.writeInt(1)
            parcel.writeInt(isDym)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MensesNoteRecordInfo> {
        override fun createFromParcel(parcel: Parcel): MensesNoteRecordInfo {
            // The arguments are read in constructor order (id, date, records, isDym), which
            // matches the order of the writes.
            return MensesNoteRecordInfo(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        /**
         * This is used when an array of these records is unparceled.
         */
        override fun newArray(size: Int): Array<MensesNoteRecordInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 所选的记录标签：records 为空或 "[]" 时为 null，其他内容按 JSON 数组解析
     */
    val recordNoteChoices: List<MensesRecordChoiceInfo>?
        get() {
            if (records.isNullOrEmpty() || records == "[]") {
                return null
            }
            val itemType = object : TypeToken<List<MensesRecordChoiceInfo>>() {}.type
            // The TypeToken keeps the element type, which Gson needs to build
            // MensesRecordChoiceInfo items rather than untyped maps. Text that is not valid JSON
            // makes fromJson throw.
            return Gson().fromJson<List<MensesRecordChoiceInfo>>(records, itemType)
        }
}
