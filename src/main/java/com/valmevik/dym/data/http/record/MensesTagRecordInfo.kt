/*
 * Holds one tagged menses record, whose date comes from the JSON key date.
 */
package com.valmevik.dym.data.http.record

import com.google.gson.annotations.SerializedName

data class MensesTagRecordInfo(
    @SerializedName(value = "date")
    var recordDate: String? = null
)
