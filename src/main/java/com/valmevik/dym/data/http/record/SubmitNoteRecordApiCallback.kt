/*
 * Groups the optional parts of a note-submit response by JSON key: a menses note result, sign-in
 * date strings, and one sleep and one weight record.
 */
package com.valmevik.dym.data.http.record

import com.google.gson.annotations.SerializedName

data class SubmitNoteRecordApiCallback(
    @SerializedName("jlyData") val jlyData: MensesNoteEditResultInfo? = null,
    @SerializedName("signIndata") val signInDates: List<String>? = null,
    @SerializedName("userSleeps") val sleepInfo: SleepStateRecordInfo ?= null,
    @SerializedName("userHeightWeights") val weightInfo: WeightStatureStateRecordInfo ?= null
)
