/*
 * Holds one alias record mapped by Gson from JSON, with its id, variable name, alias and
 * timestamps kept as strings, and lets it cross a Parcel. Only the nullable Long id needs a
 * presence flag. The four strings are written directly, so writeToParcel and CREATOR must keep the
 * same field order.
 */
package com.valmevik.dym.data.http.app

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @Description App 来月经表名的别名信息
 */
data class AppMensesAliasInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("variable") val variable: String? = null,
    @SerializedName("alias") val alias: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("created_at") val createdAt: String? = null
) : Parcelable {

    /**
     * The id is written as flag 0 when null, or as flag 1 followed by the Long. After it come
     * variable, alias, updatedAt and createdAt, in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
        parcel.writeString(variable)
        parcel.writeString(alias)
        parcel.writeString(updatedAt)
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppMensesAliasInfo> {
        /**
         * The id flag is read first, then the four strings in their write order. Reordering either
         * side would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): AppMensesAliasInfo {
            return AppMensesAliasInfo(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppMensesAliasInfo?> {
            return arrayOfNulls(size)
        }
    }
}
