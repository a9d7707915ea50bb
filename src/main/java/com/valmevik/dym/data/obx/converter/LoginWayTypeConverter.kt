/*
 * Maps LoginWayType to and from its typeName string for ObjectBox, falling back to None whenever
 * the column is null, empty or unrecognised.
 */
package com.valmevik.dym.data.obx.converter

import com.valmevik.dym.data.enums.LoginWayType
import io.objectbox.converter.PropertyConverter

class LoginWayTypeConverter : PropertyConverter<LoginWayType, String> {

    override fun convertToEntityProperty(databaseValue: String?): LoginWayType {
        return if (databaseValue.isNullOrEmpty()) {
            LoginWayType.None
        } else {
            // Only the Wechat, QQ and Phone typeNames are matched; any other string reads back as
            // None.
            when {
                databaseValue == LoginWayType.Wechat.typeName -> LoginWayType.Wechat
                databaseValue == LoginWayType.QQ.typeName -> LoginWayType.QQ
                databaseValue == LoginWayType.Phone.typeName -> LoginWayType.Phone
                else -> LoginWayType.None
            }
        }
    }

    override fun convertToDatabaseValue(entityProperty: LoginWayType?): String {
        // A null property is stored as None's typeName.
        return entityProperty?.typeName ?: LoginWayType.None.typeName
    }
}
