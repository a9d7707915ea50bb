/*
 * Holds one sleep record read by Gson from the JSON keys in its annotations, turns its start and
 * end strings into display values, and parcels itself by hand. Both duration getters parse start
 * and end with the same pattern, take the Joda Duration between them and split it into whole hours
 * plus leftover minutes. The parcel writer and CREATOR must keep the same field order.
 */
package com.valmevik.dym.data.http.record

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valmevik.dym.utils.base.toDateTime
import java.math.BigDecimal
import java.math.RoundingMode
import org.joda.time.DateTime
import org.joda.time.Duration

data class SleepStateRecordInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("user_id") val userId: Long? = null,
    @SerializedName("start") val start: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("end") val end: String? = null,
) : Parcelable {

    /**
     * Parses only the calendar day of date and stays null when date is null; start and end play no
     * part here.
     */
    val recordDate: DateTime?
        get() = date?.toDateTime("yyyy-MM-dd")

    /**
     * Sleep duration as "X小时Y分钟", or an empty string when start or end is missing.
     */
    val durationTime: String
        get() = if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
            val startTime = start.toDateTime("yyyy-MM-dd HH:mm:ss")
            val duration = Duration(startTime, end.toDateTime("yyyy-MM-dd HH:mm:ss"))
            val hours = duration.standardHours
            val minutes =
                duration.minus(Duration.standardHours(hours)).standardMinutes
            // Example: 22:30 to 06:15 the next day gives 7 hours and 45 minutes, so "7小时45分钟";
            // exactly 8 hours gives "8小时", and a zero-length span takes the first branch and gives
            // "0分钟".
            when {
                hours == 0L -> "${minutes}分钟"
                minutes == 0L -> "${hours}小时"
                else -> "${hours}小时${minutes}分钟"
            }
        } else ""

    /**
     * Sleep duration in hours, with the remaining minutes as a fraction; 0 when start or end is missing.
     */
    val durationTimeInHour: Float
        get() = if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
            val startTime = start.toDateTime("yyyy-MM-dd HH:mm:ss")
            val duration = Duration(startTime, end.toDateTime("yyyy-MM-dd HH:mm:ss"))
            val hours = duration.standardHours
            val minutes =
                duration.minus(Duration.standardHours(hours)).standardMinutes
            // valueOf(45.0) has scale 1 and this divide keeps that scale, so 45/60 = 0.75 rounds
            // HALF_EVEN to 0.8 and the result is 7.8; 15 minutes gives 0.2, not 0.25.
            val decimal = BigDecimal.valueOf(minutes.toDouble())
                .divide(BigDecimal(60.0.toString()), RoundingMode.HALF_EVEN).toFloat()
            (hours + decimal)
        } else 0.0f

    override fun describeContents(): Int = 0

    /**
     * Each nullable Long is preceded by a 1 or 0 presence flag, while strings go straight through
     * because writeString accepts null.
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
        writeString(start)
        writeString(createdAt)
        writeString(end)
    }

    companion object CREATOR : Parcelable.Creator<SleepStateRecordInfo> {
        /**
         * Reads back in exactly the write order, and a zero flag becomes null.
         */
        override fun createFromParcel(parcel: Parcel): SleepStateRecordInfo = SleepStateRecordInfo(
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<SleepStateRecordInfo?> = arrayOfNulls(size)
    }
}
