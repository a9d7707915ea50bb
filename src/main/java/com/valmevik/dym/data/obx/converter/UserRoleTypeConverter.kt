/*
 * Stores UserRoleType as its value string, using Default's value for a null property.
 */
package com.valmevik.dym.data.obx.converter

import com.valmevik.dym.data.enums.UserRoleType
import io.objectbox.converter.PropertyConverter

class UserRoleTypeConverter: PropertyConverter<UserRoleType, String> {

    override fun convertToEntityProperty(databaseValue: String?): UserRoleType {
        // A null column reads as Default; any other string is resolved through toUserRoleType.
        return databaseValue?.let { with(UserRoleType) { it.toUserRoleType() } } ?: UserRoleType.Default
    }

    override fun convertToDatabaseValue(entityProperty: UserRoleType?): String {
        return entityProperty?.value ?: UserRoleType.Default.value
    }
}
