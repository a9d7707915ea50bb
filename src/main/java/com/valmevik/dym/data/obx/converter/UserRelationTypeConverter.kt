/*
 * Stores UserRelationType as an integer code. Confidante is 0 and Valentine is 1; every other
 * value, including null, is written as -1.
 */
package com.valmevik.dym.data.obx.converter

import com.valmevik.dym.data.enums.UserRelationType
import io.objectbox.converter.PropertyConverter

class UserRelationTypeConverter : PropertyConverter<UserRelationType, Int> {

    override fun convertToEntityProperty(databaseValue: Int?): UserRelationType {
        // A null or negative code, or any code above 1, reads back as None, so a value written as
        // -1 returns as None.
        return if (databaseValue == null || databaseValue < 0) {
            UserRelationType.None
        } else {
            when(databaseValue) {
                0 -> UserRelationType.Confidante
                1 -> UserRelationType.Valentine
                else -> UserRelationType.None
            }
        }
    }

    override fun convertToDatabaseValue(entityProperty: UserRelationType?): Int {
        return when(entityProperty) {
            UserRelationType.Confidante -> 0
            UserRelationType.Valentine -> 1
            else -> -1
        }
    }
}
