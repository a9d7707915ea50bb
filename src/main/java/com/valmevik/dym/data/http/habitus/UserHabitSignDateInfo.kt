/*
 * Holds one dated entry for a user habit, mapped by Gson from snake_case JSON keys, and it can be
 * passed between Android components because Parcelize generates its Parcelable code.
 */
package com.valmevik.dym.data.http.habitus

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valmevik.dym.utils.base.toDateTime
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class UserHabitSignDateInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("user_habit_id") val userHabitId: Long? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("user_id") val userId: Long? = null,
    @SerializedName("is_append") var isAppend: Int? = null
) : Parcelable {

    /**
     * This value is not written to the parcel; it is parsed again from date on every read and is
     * null when date is null.
     */
    @IgnoredOnParcel
    val signDateTime: DateTime?
        get() {
            return date?.toDateTime()
        }

}
