/*
 * Carries a questionnaire show flag and URL read from JSON, and passes them between Android
 * components as a Parcelable, so reading must mirror writing field for field.
 */
package com.valmevik.dym.data.http.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QuestionnaireInfo(
    @SerializedName("is_show")
    var isShow: Int? = null,
    @SerializedName("url")
    var url: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<QuestionnaireInfo> {
        /**
         * Kotlin evaluates the arguments left to right, so the marker, then isShow, then url are
         * read in the order they were written.
         */
        override fun createFromParcel(parcel: Parcel): QuestionnaireInfo {
            // A leading 0 marks a null isShow; otherwise the value follows
            return QuestionnaireInfo(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<QuestionnaireInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * For example, isShow 1 writes the ints 1 and 1, while a null isShow writes only 0, and url
     * follows in both cases.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val show = isShow
        if (show == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(show)
        }
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }
}
