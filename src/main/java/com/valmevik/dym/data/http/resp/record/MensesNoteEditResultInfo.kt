/*
 * Carries the result of a note edit, read from JSON by Gson, and lets it pass between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must use the same field
 * order and the same flag before each nullable number, or later fields are read from the wrong
 * positions.
 */
package com.valmevik.dym.data.http.resp.record

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MensesNoteEditResultInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("records") val records: String? = null,
    @SerializedName("is_dym") var isDym: Int? = null,
    @SerializedName("visitor_id") val visitorId: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable number is written as a flag int (1 present, 0 absent), followed by the
        // value only when present; strings need no flag because writeString accepts null.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(date)
        parcel.writeString(records)
        if (isDym != null) {
            parcel.writeInt(1)
            // isDym is a var, so smart cast does not apply and the non-null assertion is needed
            // even after the null check.
            parcel.writeInt(isDym!!)
        } else {
            parcel.writeInt(0)
        }
        if (visitorId != null) {
            parcel.writeInt(1)
            parcel.writeInt(visitorId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MensesNoteEditResultInfo> {
        override fun createFromParcel(parcel: Parcel): MensesNoteEditResultInfo {
            // Reads in exactly the order writeToParcel wrote; each flag readInt decides whether
            // the next value is read or null is used.
            return MensesNoteEditResultInfo(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MensesNoteEditResultInfo?> {
            return arrayOfNulls(size)
        }
    }
}
