/*
 * Holds one calendar day's edit result from the server, with that day's record choices kept as a
 * raw JSON string in records. getNoteRecords parses that string into a list only when it is
 * called. The Parcelable members let the object be passed between Android components.
 * writeToParcel and CREATOR must keep the same field order: an id presence flag, then the id, then
 * four strings.
 */
package com.valmevik.dym.data.http.record

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * 日历编辑后的结果
 */
data class MensesNoteEditResultInfo(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("records")
    val records: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 flag goes before the id so that a null Long survives the round trip, and
        // createFromParcel reads this flag first.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(date)
        parcel.writeString(records)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 获取当前日历上的记录项
     */
    fun getNoteRecords(): List<MensesRecordChoiceInfo>? {
        // 先校验
        if (records.isNullOrEmpty()) {
            // A null or empty records string returns null, not an empty list.
            return null
        }
        // 校验成功，转换
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MensesRecordChoiceInfo items rather than untyped maps.
        return gson.fromJson(records, object : TypeToken<List<MensesRecordChoiceInfo>>() {}.type)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MensesNoteEditResultInfo> = object : Parcelable.Creator<MensesNoteEditResultInfo> {
            override fun createFromParcel(parcel: Parcel): MensesNoteEditResultInfo {
                // The reads follow writeToParcel's order exactly: flag, optional id, date,
                // records, createdAt, updatedAt.
                return MensesNoteEditResultInfo(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<MensesNoteEditResultInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
