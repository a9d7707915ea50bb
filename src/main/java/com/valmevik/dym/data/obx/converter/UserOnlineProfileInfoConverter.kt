/*
 * Persists a UserOnlineProfileInfo as a Gson JSON string, treating a null or empty column as no
 * object and a null object as a null column.
 */
package com.valmevik.dym.data.obx.converter

import com.google.gson.Gson
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import io.objectbox.converter.PropertyConverter

class UserOnlineProfileInfoConverter : PropertyConverter<UserOnlineProfileInfo, String> {

    override fun convertToEntityProperty(databaseValue: String?): UserOnlineProfileInfo? {
        return if (databaseValue.isNullOrEmpty()) {
            null
        } else {
            // A new Gson is created for each conversion; malformed JSON makes fromJson throw
            // instead of returning null.
            Gson().fromJson(databaseValue, UserOnlineProfileInfo::class.java)
        }
    }

    override fun convertToDatabaseValue(entityProperty: UserOnlineProfileInfo?): String? {
        if (entityProperty == null) return null
        return Gson().toJson(entityProperty)
    }
}
