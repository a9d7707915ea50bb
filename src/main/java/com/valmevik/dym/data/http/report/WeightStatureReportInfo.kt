/*
 * Holds a weight and height report that Gson reads from JSON and that Android can pass inside a
 * Parcel. writeToParcel writes the three averages and then the record list, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must be changed
 * together.
 */
package com.valmevik.dym.data.http.report

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.http.record.WeightStatureStateRecordInfo

data class WeightStatureReportInfo(
    @SerializedName("height_avg") val heightAvg: String? = null,
    @SerializedName("bmi_avg") val bmiAvg: String? = null,
    @SerializedName("weight_avg") val weightAvg: String? = null,
    @SerializedName("userHeightWeights") val userHeightWeights: List<WeightStatureStateRecordInfo>? = null
) : Parcelable {

    /**
     * Null averages are allowed, since writeString and readString carry null through unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(heightAvg)
        parcel.writeString(bmiAvg)
        parcel.writeString(weightAvg)
        // presence flag, then size and each item
        if (userHeightWeights == null) {
            // A lone 0 marks a null list, so an empty list is written as flag 1 then size 0 and
            // comes back empty, not null.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userHeightWeights.size)
            for (info in userHeightWeights) {
                info.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeightStatureReportInfo> = object : Parcelable.Creator<WeightStatureReportInfo> {
            override fun createFromParcel(parcel: Parcel): WeightStatureReportInfo {
                val heightAvg = parcel.readString()
                val bmiAvg = parcel.readString()
                val weightAvg = parcel.readString()
                // Mirrors the flag written above; for two records the stream holds 1, then 2, then
                // both records.
                val userHeightWeights = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<WeightStatureStateRecordInfo>(size).also { list ->
                        repeat(size) {
                            // Each record reads its own fields from the current Parcel position,
                            // so it must match what its writeToParcel wrote.
                            list.add(WeightStatureStateRecordInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                return WeightStatureReportInfo(heightAvg, bmiAvg, weightAvg, userHeightWeights)
            }

            override fun newArray(size: Int): Array<WeightStatureReportInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
