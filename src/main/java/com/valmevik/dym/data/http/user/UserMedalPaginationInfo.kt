/*
 * Carries one page of a user's medal list, filled by Gson from the JSON keys in the annotations,
 * and lets it pass between Android components as a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the twelve fields in the same order and with the same
 * layout. Each medal entry is written and read by UserMedalInfo's own parcel code, so that layout
 * must stay matched too.
 */
package com.valmevik.dym.data.http.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserMedalPaginationInfo(
    @SerializedName("first_page_url")
    val firstPageUrl: String? = null,
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("per_page")
    val perPage: String? = null,
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("data")
    val data: List<UserMedalInfo>? = null,
    @SerializedName("last_page")
    val lastPage: Int? = null,
    @SerializedName("last_page_url")
    val lastPageUrl: String? = null,
    @SerializedName("next_page_url")
    val nextPageUrl: String? = null,
    @SerializedName("from")
    val from: Int? = null,
    @SerializedName("to")
    val to: Int? = null,
    @SerializedName("prev_page_url")
    val prevPageUrl: String? = null,
    @SerializedName("current_page")
    val currentPage: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings take no presence flag because writeString records a null itself and readString
        // returns it as null.
        parcel.writeString(firstPageUrl)
        parcel.writeString(path)
        parcel.writeString(perPage)
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as flag 1, then its size, then each entry in order, so two
            // medals give 1, 2, medal, medal. An empty list writes 1, 0 and reads back as an empty
            // list rather than null.
            parcel.writeInt(data.size)
            for (info in data) {
                info.writeToParcel(parcel, flags)
            }
        }
        if (lastPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lastPage)
        }
        parcel.writeString(lastPageUrl)
        parcel.writeString(nextPageUrl)
        if (from == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(from)
        }
        if (to == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(to)
        }
        parcel.writeString(prevPageUrl)
        if (currentPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentPage)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMedalPaginationInfo> = object : Parcelable.Creator<UserMedalPaginationInfo> {
            override fun createFromParcel(source: Parcel): UserMedalPaginationInfo =
                UserMedalPaginationInfo(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) {
                        null
                    } else {
                        // repeat reads exactly size entries, which leaves the parcel positioned at
                        // the lastPage flag.
                        val size = source.readInt()
                        ArrayList<UserMedalInfo>(size).apply {
                            repeat(size) { add(UserMedalInfo.CREATOR.createFromParcel(source)) }
                        }
                    },
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt()
                )

            // newArray returns an array whose slots stay null until Parcel fills them.
            override fun newArray(size: Int): Array<UserMedalPaginationInfo?> = arrayOfNulls(size)
        }
    }
}
