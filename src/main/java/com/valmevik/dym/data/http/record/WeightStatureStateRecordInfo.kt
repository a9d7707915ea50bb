/*
 * Holds one weight and height record read by Gson, derives a kilogram string and the record day,
 * and parcels itself with a presence flag before each nullable Long. weightKg divides the gram
 * string by 1000 to one place with HALF_EVEN, so "65430" gives 65.4 and "65450" also gives 65.4.
 * An empty or null weight gives "", and a non-numeric one makes the BigDecimal constructor throw
 * NumberFormatException.
 */
package com.valmevik.dym.data.http.record

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.framework.utils.number.toReservedDecimal
import java.math.BigDecimal
import java.math.RoundingMode
import org.joda.time.DateTime

data class WeightStatureStateRecordInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("user_id") val userId: Long? = null,
    @SerializedName("weight") val weight: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("height") val height: String? = null
) : Parcelable {

    /**
     * Weight converted from grams to kilograms with one decimal place.
     */
    val weightKg: String
        get() = if (weight.isNullOrEmpty()) "" else
            BigDecimal(weight).divide(BigDecimal(1000.0.toString()), 1, RoundingMode.HALF_EVEN)
                .toReservedDecimal(1)

    /**
     * Null when date is null; only the yyyy-MM-dd day is parsed.
     */
    val recordDate: DateTime?
        get() = date?.toDateTime("yyyy-MM-dd")

    override fun describeContents(): Int = 0

    /**
     * Order must match createFromParcel: id, date, updatedAt, userId, weight, createdAt, height.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(id)
        }
        writeString(date)
        writeString(updatedAt)
        if (userId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(userId)
        }
        writeString(weight)
        writeString(createdAt)
        writeString(height)
    }

    companion object CREATOR : Parcelable.Creator<WeightStatureStateRecordInfo> {
        /**
         * A zero flag read before id or userId becomes null, and height comes back as the raw
         * string with no unit conversion.
         */
        override fun createFromParcel(parcel: Parcel): WeightStatureStateRecordInfo =
            WeightStatureStateRecordInfo(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<WeightStatureStateRecordInfo?> = arrayOfNulls(size)
    }
}
