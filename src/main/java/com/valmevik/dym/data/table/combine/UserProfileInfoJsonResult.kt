/*
 * Holds a user's profile values and builds the last menses date string from year, month and day.
 */
package com.valmevik.dym.data.table.combine

import com.valmevik.dym.utils.base.DateTimeUtils

data class UserProfileInfoJsonResult(
    var uid: Long? = null,
    var uniqueUid: String? = null,
    var mensesInterval: Int? = null,
    var mensesDayCount: Int? = null,
    var ageGroup: String? = null,
    var year: Int? = null,
    var month: Int? = null,
    var day: Int? = null
) {
    fun getLastMensesDateStr(): String {
        // If any of the three parts is null, the result is the empty string.
        return if (year == null || month == null || day == null) {
            ""
        } else {
            DateTimeUtils.toDateStr(year!!, month!!, day!!)
        }
    }
}
