/*
 * A titled message with an id, content and type that Gson reads from JSON and that can be passed
 * between Android components as a Parcelable. The two nullable numbers each carry a presence flag
 * in the parcel, so null survives the round trip.
 */
package com.valmevik.dym.data.http.record

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MensesChoiceMessageInfo(
    @SerializedName("id")var id: Long? = null,
    @SerializedName("title")var title: String? = null,
    @SerializedName("content")var content: String? = null,
    @SerializedName("type")var type: String? = null,
    @SerializedName("is_dym")var isDym: Int? = 0
):Parcelable {
    /**
     * Reads the id flag and the id, the three strings, then the isDym flag and value, exactly as
     * written. A flag of 0 restores null, for example id null with isDym 1.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers are preceded by a 0/1 presence flag
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(type)
        val isDym = this.isDym
        if (isDym == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isDym)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework uses this companion as the class's static CREATOR, and the read order in the
     * secondary constructor must match writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<MensesChoiceMessageInfo> {
        override fun createFromParcel(parcel: Parcel): MensesChoiceMessageInfo {
            return MensesChoiceMessageInfo(parcel)
        }

        override fun newArray(size: Int): Array<MensesChoiceMessageInfo?> {
            return arrayOfNulls(size)
        }
    }

}
