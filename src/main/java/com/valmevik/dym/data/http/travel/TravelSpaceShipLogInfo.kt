/*
 * Holds one travel log record of nullable ids, times and timestamps that Gson parses from JSON,
 * and moves it between Android components as a Parcel. writeToParcel emits the fields in
 * constructor order, and CREATOR.createFromParcel rebuilds them in that same order. Those two
 * sequences together form the parcel layout, so any change to one must be mirrored in the other.
 * Strings go through writeString and readString, which carry null themselves, while nullable
 * numbers carry an extra presence int.
 */
package com.valmevik.dym.data.http.travel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so a JSON object missing any key still parses. fuelId, mascotId and
 * travelPartnerId are strings while the other ids are numbers, and that type decides how each one
 * is parcelled.
 */
data class TravelSpaceShipLogInfo(
    @SerializedName("fuel_id") val fuelId: String? = null,
    @SerializedName("travel_star_id") val travelStarId: Int? = null,
    @SerializedName("end_time") val endTime: String? = null,
    @SerializedName("foods_id") val foodsId: Long? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("travel_time") val travelTime: Long? = null,
    @SerializedName("travel_star_direction_id") val travelStarDirectionId: Long? = null,
    @SerializedName("travel_air_ship_id") val travelAirShipId: Long? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("user_id") val userId: Long? = null,
    @SerializedName("mascot_id") val mascotId: String? = null,
    @SerializedName("travel_star_card_id") val travelStarCardId: Long? = null,
    @SerializedName("travel_partner_id") val travelPartnerId: String? = null,
    @SerializedName("id") val id: Long? = null
):Parcelable{
    companion object CREATOR : Parcelable.Creator<TravelSpaceShipLogInfo> {
        // Nullable numbers are written as a presence flag followed by the value
        override fun createFromParcel(parcel: Parcel): TravelSpaceShipLogInfo {
            // Each read must match the width of its write. travelStarId is read with readInt
            // because it was written as an Int, while the other nullable numbers use readLong.
            // Reading it as a Long would consume extra bytes and misalign every field after it.
            return TravelSpaceShipLogInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        /**
         * Lets the Parcel framework allocate typed arrays of this class, with every slot starting
         * as null.
         */
        override fun newArray(size: Int): Array<TravelSpaceShipLogInfo?> {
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
     * A null number costs one int (0) and a present one costs int 1 plus the value. For example,
     * travelTime 3600 writes 1 and then 3600 as a long, and on reading, the 1 tells the reader to
     * fetch a long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fuelId);
        if (travelStarId == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(travelStarId);
        }
        parcel.writeString(endTime);
        if (foodsId == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(foodsId);
        }
        parcel.writeString(createdAt);
        if (travelTime == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(travelTime);
        }
        if (travelStarDirectionId == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(travelStarDirectionId);
        }
        if (travelAirShipId == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(travelAirShipId);
        }
        parcel.writeString(updatedAt);
        if (userId == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(userId);
        }
        parcel.writeString(mascotId);
        if (travelStarCardId == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(travelStarCardId);
        }
        parcel.writeString(travelPartnerId);
        // id is written last, so the reader's final argument must consume it. Adding a field means
        // appending matching write and read steps at the same position on both sides.
        if (id == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(id);
        }
    }
}
