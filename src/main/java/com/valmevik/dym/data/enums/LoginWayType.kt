/*
 * Turns a stored login method name into LoginWayType by exact, case-sensitive match; unknown names
 * return None, so "WeChat" gives None.
 */
package com.valmevik.dym.data.enums

enum class LoginWayType(val typeName: String) {
    None("none"),
    Wechat("wechat"),
    QQ("qq"),
    Phone("phone");

    companion object {
        fun String.toLoginWayType(): LoginWayType {
            LoginWayType.values().forEach {
                if (it.typeName == this) {
                    return it
                }
            }
            return LoginWayType.None
        }
    }
}
