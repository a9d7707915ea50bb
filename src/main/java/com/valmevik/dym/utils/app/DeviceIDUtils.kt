package com.valmevik.dym.utils.app

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * 设备唯一标识
 */
object DeviceIDUtils {

    /**
     * The system's ANDROID_ID; where the device gives none, a random UUID (the caller stores it).
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return if (androidId.isNullOrEmpty()) UUID.randomUUID().toString() else androidId
    }
}
