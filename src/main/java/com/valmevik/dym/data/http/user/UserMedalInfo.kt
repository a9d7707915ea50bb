/*
 * Parcelable Gson model of a medal: its id, text fields, image URLs and three Int flags from
 * is_get, is_use and is_show. writeToParcel writes the fields in constructor order and
 * createFromParcel reads them in that same order, so adding, removing or reordering a field must
 * be mirrored in both methods, or later values are read from the wrong position.
 */
package com.valmevik.dym.data.http.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserMedalInfo(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("content")
    val content: String? = null,

    @SerializedName("get_method")
    val getMethod: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("dis_url")
    val disUrl: String? = null,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("is_get")
    val isGet: Int? = null,

    @SerializedName("is_use")
    val isUse: Int? = null,

    @SerializedName("is_show")
    val isShow: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nullable Long id is written as a presence flag followed by its value, or as 0 alone,
        // so a null id takes only one int slot.
        id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(getMethod)
        parcel.writeString(url)
        parcel.writeString(disUrl)
        parcel.writeString(icon)
        // The three Int flags use the same flag-then-value layout, and each is read back by the
        // matching conditional in createFromParcel.
        isGet?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        isUse?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        isShow?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserMedalInfo> {
        override fun createFromParcel(parcel: Parcel): UserMedalInfo {
            // Each conditional consumes the presence flag first and reads the value only when that
            // flag is nonzero.
            return UserMedalInfo(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserMedalInfo?> {
            return arrayOfNulls(size)
        }
    }

}
