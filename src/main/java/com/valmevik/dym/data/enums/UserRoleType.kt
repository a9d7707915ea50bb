/*
 * Converts a role string to its role entry by exact, case-sensitive match, and defaults to
 * Default, whose value is "mm".
 */
package com.valmevik.dym.data.enums

/**
 * 角色性别类型
 *
 * @property value String 值
 * @constructor
 */
enum class UserRoleType(val value: String) {
    Default("mm"),

    Confidante("confidante"),

    BoyFriend("boy_friend");

    companion object{
        /**
         * 根据type转对应的UserRoleType类型
         *
         * @return UserRoleType
         */
        fun String.toUserRoleType(): UserRoleType {
            // A capitalised "Confidante" does not match and returns Default.
            return UserRoleType.values().firstOrNull { it.value == this} ?: Default
        }
    }
}
