/*
 * Converts a relation string into the user's relation entry, ignoring case, and falls back to
 * None.
 */
package com.valmevik.dym.data.enums

import java.util.Locale

/**
 * 我的关系
 *
 * @property value String
 * @constructor
 */
enum class UserRelationType(val value: String) {
    /**
     * 无
     */
    None(""),

    /**
     * 蜜友
     */
    Confidante("confidante"),

    /**
     * 男友
     */
    Valentine("boy_friend");

    companion object {
        /**
         * String 转 UserRelationType扩展函数
         */
        fun String.toUserRelationType(): UserRelationType {
            // Lowercases with Locale.ROOT so the result does not depend on the device locale. For
            // example, "BOY_FRIEND" becomes "boy_friend" and yields Valentine.
            val locale = this?.lowercase(Locale.ROOT)
            return UserRelationType.values().firstOrNull { it.value == locale } ?: None
        }
    }
}
