package com.valmevik.dym.data.enums

import java.util.Locale

/**
 * 性别类型
 *
 * @property value String
 * @constructor
 */
enum class UserSexType(val value: String) {
    /**
     * 未知
     */
    Unknown(""),

    /**
     * 女
     */
    Female("girl"),

    /**
     * 男
     */
    Male("boy");


    companion object{
        /**
         * String 转 Sex 扩展函数
         */
        fun String.toUserSexType(): UserSexType {
            // Lowercasing with Locale.ROOT lets "GIRL" map to Female whatever the device locale
            // is; an empty or unknown value gives Unknown.
            val locale = this?.lowercase(Locale.ROOT)
            return UserSexType.values().firstOrNull { it.value == locale } ?: Unknown
        }
    }
}
