/*
 * Gson result wrapping the optional "userHeightWeight" record, which is null when the key is
 * missing.
 */
package com.valmevik.dym.data.http.record

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetUserWeightStatureInfoApiCallback(
    @SerializedName("userHeightWeight")val recordInfo:WeightStatureStateRecordInfo? = null
)
