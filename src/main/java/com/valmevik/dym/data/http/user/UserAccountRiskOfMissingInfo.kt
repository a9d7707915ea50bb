/*
 * Holds a login type and a content string that Gson fills from the JSON keys login_type and
 * content. It passes them between Android components as a Parcelable by writing both strings in
 * field order and rebuilding the object from them.
 */
package com.valmevik.dym.data.http.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserAccountRiskOfMissingInfo(
    @SerializedName("login_type")
    val loginType: String? = null,

    @SerializedName("content")
    val content: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(loginType)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAccountRiskOfMissingInfo> {
        /**
         * Reads the two strings back in the same order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): UserAccountRiskOfMissingInfo {
            return UserAccountRiskOfMissingInfo(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserAccountRiskOfMissingInfo?> {
            return arrayOfNulls(size)
        }
    }

}
