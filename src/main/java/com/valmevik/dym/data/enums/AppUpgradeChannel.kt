/*
 * Maps a string to its upgrade channel by exact, case-sensitive match on where; anything else,
 * such as "APK" in capitals, yields MARKET.
 */
package com.valmevik.dym.data.enums

enum class AppUpgradeChannel(val where: String) {
    APK("apk"),
    MARKET("market");

    companion object {
        fun String.toAppUpgradeChannel(): AppUpgradeChannel {
            AppUpgradeChannel.values().forEach {
                if (it.where == this) {
                    return it
                }
            }
            return AppUpgradeChannel.MARKET
        }
    }
}
