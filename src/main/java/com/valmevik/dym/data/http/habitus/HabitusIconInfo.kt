/*
 * Describes one habit icon as Gson parses it, with an id, title, pinyin, two URLs, type, a
 * visibility value and timestamps, plus an isSelected flag that Gson does not fill. It is
 * Parcelable, and createFromParcel reads the ten values in exactly the order writeToParcel writes
 * them. A field added to one method must be added at the same spot in the other.
 */
package com.valmevik.dym.data.http.habitus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 习惯标识类
 */
data class HabitusIconInfo(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("pinyin")
    val pinyin: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("dischecked_url")
    val discheckedUrl: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("is_show")
    val isShow: Int? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
    ,@Transient
    var isSelected:Boolean=false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable numbers are written as a presence flag followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(title)
        parcel.writeString(pinyin)
        parcel.writeString(url)
        parcel.writeString(discheckedUrl)
        parcel.writeString(type)
        // isShow uses the same flag scheme as id: null writes a lone 0, and a value such as 1
        // writes 1 then 1.
        if (isShow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isShow)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        // isSelected is marked transient, which Gson skips by default, yet it is written here as 1
        // or 0 so a selection survives parceling. Reading treats any nonzero int as true.
        parcel.writeInt(if(isSelected)1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HabitusIconInfo> {
            override fun createFromParcel(parcel: Parcel): HabitusIconInfo {
                return HabitusIconInfo(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<HabitusIconInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
