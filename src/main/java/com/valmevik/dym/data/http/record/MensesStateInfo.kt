/*
 * Stores four nullable integer period flags read from JSON as a Parcelable record. Each field goes
 * into the parcel as a presence int, 0 for null and 1 otherwise, and a present field is followed
 * by its value. The fields always go in the order isYc, isDisperiod, isPeriod, isSmallPeriod, and
 * CREATOR reads that same sequence.
 */
package com.valmevik.dym.data.http.record

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 经期状态
 */
data class MensesStateInfo(
    /**
     * 经期异常状况
     */
    @SerializedName(value = "is_yc")
    val isYc: Int? = null,

    /**
     * 是否是小经期
     */
    @SerializedName(value = "is_disperiod")
    val isDisperiod: Int? = null,

    /**
     * 是否是月经期
     */
    @SerializedName(value = "is_period")
    val isPeriod: Int? = null,

    /**
     * 是否是极小经期
     */
    @SerializedName(value = "is_small_period")
    val isSmallPeriod: Int? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MensesStateInfo> {
        /**
         * Kotlin evaluates the arguments left to right, so each flag is read just before its
         * value. For example, the ints 1,5,0,1,1,0 give isYc=5, isDisperiod=null, isPeriod=1 and
         * isSmallPeriod=null.
         */
        override fun createFromParcel(parcel: Parcel): MensesStateInfo {
            // Each value is preceded by a presence flag (0 = null)
            return MensesStateInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<MensesStateInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null field takes one int and a set field takes two, so any added field needs matching
     * positions here and in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isYc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isYc)
        }
        if (isDisperiod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isDisperiod)
        }
        if (isPeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isPeriod)
        }
        if (isSmallPeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isSmallPeriod)
        }
    }

}
