/*
 * Maps stored integer theme codes to AppThemeType; any unknown code falls back to Blue, so 3
 * becomes Blue.
 */
package com.valmevik.dym.data.enums

enum class AppThemeType(val value: Int, val description: String) {
    Blue(1, "主题蓝"),
    Pink(2, "梦幻粉");

    companion object {
        fun Int.toAppThemeType(): AppThemeType {
            AppThemeType.values().forEach {
                if (it.value == this) {
                    return it
                }
            }

            return AppThemeType.Blue
        }
    }
}
