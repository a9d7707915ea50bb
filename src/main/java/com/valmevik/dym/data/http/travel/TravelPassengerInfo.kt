/*
 * Holds one passenger entry that Gson parses from JSON, with each field bound to its snake_case
 * key, and copies it across an Android Parcel. writeToParcel lays the fields out in constructor
 * order, and CREATOR.createFromParcel reads them back in that same order, so the two sides must
 * change together.
 */
package com.valmevik.dym.data.http.travel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Each JSON field defaults to null, so missing keys are left unset. isSelected is transient, so
 * Gson's default settings skip it, but it still counts in data-class equals and copy and is
 * parcelled.
 */
data class TravelPassengerInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("weigh") val weigh: Int? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("air_ship_img") val airShipImg: String? = null,
    @SerializedName("is_show") val isShow: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @Transient
    var isSelected:Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TravelPassengerInfo> {
        // Nullable numbers are written as a presence flag followed by the value
        override fun createFromParcel(parcel: Parcel): TravelPassengerInfo {
            // The arguments are positional and must follow the write sequence exactly, since a
            // skipped or extra read shifts every later field. isSelected comes back true for any
            // non-zero int.
            return TravelPassengerInfo(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<TravelPassengerInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A nullable number writes a single int 0 when null. Otherwise it writes 1 and then the value,
     * so id 42 gives int 1 then long 42, while a null weigh gives only int 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (id == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(id);
        }
        if (weigh == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(weigh);
        }
        parcel.writeString(icon);
        parcel.writeString(description);
        parcel.writeString(title);
        parcel.writeString(airShipImg);
        if (isShow == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(isShow);
        }
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeInt(if (isSelected) 1 else 0)
    }
}
