/*
 * Tells which phone maker built the device by matching Build.MANUFACTURER case-insensitively
 * against each method's names. For example, "redmi" makes isMiui true.
 */
package com.valmevik.dym.utils.app

import android.os.Build

/**
 * 手机厂商系统判断（用于选择厂商推送通道）
 */
object RomUtil {

    private fun isManufacturer(vararg names: String): Boolean =
        names.any { Build.MANUFACTURER.equals(it, ignoreCase = true) }

    @JvmStatic
    fun isMiui(): Boolean = isManufacturer("Xiaomi", "Redmi")

    @JvmStatic
    fun isOppo(): Boolean = isManufacturer("OPPO", "realme", "OnePlus")

    @JvmStatic
    fun isVivo(): Boolean = isManufacturer("vivo")

    @JvmStatic
    fun isFlyme(): Boolean = isManufacturer("Meizu")
}
