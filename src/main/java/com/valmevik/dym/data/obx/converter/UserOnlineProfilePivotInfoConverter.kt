/*
 * Persists the nested PivotInfo as its own Gson JSON string, so this column holds only the pivot
 * part. A null or empty column reads as null.
 */
package com.valmevik.dym.data.obx.converter

import com.google.gson.Gson
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import io.objectbox.converter.PropertyConverter

class UserOnlineProfilePivotInfoConverter : PropertyConverter<UserOnlineProfileInfo.PivotInfo, String> {

    override fun convertToEntityProperty(databaseValue: String?): UserOnlineProfileInfo.PivotInfo? {
        return if (databaseValue.isNullOrEmpty()) {
            null
        } else {
            // A new Gson is created for each conversion; malformed JSON makes fromJson throw
            // instead of returning null.
            Gson().fromJson(databaseValue, UserOnlineProfileInfo.PivotInfo::class.java)
        }
    }

    override fun convertToDatabaseValue(entityProperty: UserOnlineProfileInfo.PivotInfo?): String? {
        if (entityProperty == null) return null
        return Gson().toJson(entityProperty)
    }
}
