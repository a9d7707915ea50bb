/*
 * Parcelable Gson model of a user's current menses state: four strings and an optional theme id
 * read from the JSON key theme_status. writeToParcel emits the strings and then the theme id, and
 * CREATOR reads them back in exactly that order, so both sides must change together.
 */
package com.valmevik.dym.data.http.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserCurrentMensesInfo(
    @SerializedName("girl_status")
    val girlStatus: String? = null,

    @SerializedName("day")
    val day: String? = null,

    @SerializedName("day2")
    val day2: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("theme_status")
    val themeId: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(girlStatus)
        parcel.writeString(day)
        parcel.writeString(day2)
        parcel.writeString(status)
        // A nullable Int has no direct parcel form, so a 1/0 presence flag comes before it:
        // themeId 5 writes 1 then 5, while null writes only 0.
        themeId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserCurrentMensesInfo> {
        override fun createFromParcel(parcel: Parcel): UserCurrentMensesInfo {
            return UserCurrentMensesInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserCurrentMensesInfo?> {
            return arrayOfNulls(size)
        }
    }

}
