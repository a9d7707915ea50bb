/*
 * Stores UserSexType as its value string and reads it back through toUserSexType, with Unknown for
 * a null column.
 */
package com.valmevik.dym.data.obx.converter

import com.valmevik.dym.data.enums.UserSexType
import io.objectbox.converter.PropertyConverter

class UserGenderConverter : PropertyConverter<UserSexType, String> {

    override fun convertToEntityProperty(databaseValue: String?): UserSexType {
        return databaseValue?.let { with(UserSexType) { it.toUserSexType() } } ?: UserSexType.Unknown
    }

    override fun convertToDatabaseValue(entityProperty: UserSexType?): String {
        // A null property is written as an empty string.
        return entityProperty?.value ?: ""
    }
}
