/*
 * Carries the server's reply after an event is saved. The reply holds the saved record, a sign-in
 * option, a popup type, a mini-period care choice, and the sleep and weight/height entries just
 * submitted. To make it Parcelable, each nullable non-string field is written as a 0/1 presence
 * flag. When the flag is 1, the value follows, or the nested object's own writeToParcel output
 * does. createFromParcel reads everything back in the same sequence, so adding or reordering a
 * field means changing both methods together.
 */
package com.valmevik.dym.data.http.record

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 保存事件后的返回信息
 */
data class MensesNoteRecordApiCallback(
    @SerializedName("jlydata")
    val jlydata: MensesNoteRecordInfo? = null,
    @SerializedName("sign_in_option")
    val signInOption: MensesSignInOptionInfo? = null,
    @SerializedName("pop")
    val popType: String? = null,
    /**
     * 迷你经期关怀方案选择
     */
    @SerializedName("smallPeriod_option")
    val miniMensesOption: Int? = null,
    /**
     * 用户当前提交的睡眠选择
     */
    @SerializedName("userSleeps")
    val sleepInfo: SleepStateRecordInfo? = null,
    /**
     * 用户当前提交的体重身高选择
     */
    @SerializedName("userHeightWeights")
    val weightInfo: WeightStatureStateRecordInfo? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nested object writes itself inline after its flag, and the matching
        // CREATOR.createFromParcel reads exactly that data back.
        if (jlydata != null) {
            parcel.writeInt(1)
            jlydata.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (signInOption != null) {
            parcel.writeInt(1)
            signInOption.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // A string needs no flag here because writeString accepts null and readString returns it.
        parcel.writeString(popType)
        if (miniMensesOption != null) {
            // For example, an option of 2 is written as 1 then 2, and a null option is written as
            // a lone 0.
            parcel.writeInt(1)
            parcel.writeInt(miniMensesOption)
        } else {
            parcel.writeInt(0)
        }
        if (sleepInfo != null) {
            parcel.writeInt(1)
            sleepInfo.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (weightInfo != null) {
            parcel.writeInt(1)
            weightInfo.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MensesNoteRecordApiCallback> = object : Parcelable.Creator<MensesNoteRecordApiCallback> {
            override fun createFromParcel(parcel: Parcel): MensesNoteRecordApiCallback {
                // Kotlin evaluates the arguments left to right, so each flag is read just before
                // its value, in the order it was written.
                return MensesNoteRecordApiCallback(
                        if (parcel.readInt() == 0) null else MensesNoteRecordInfo.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else MensesSignInOptionInfo.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else SleepStateRecordInfo.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else WeightStatureStateRecordInfo.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<MensesNoteRecordApiCallback?> {
                return arrayOfNulls(size)
            }
        }
    }
}
