/*
 * Holds fixed ad settings (the splash request timeout, the ad slot and the SDK app identifiers)
 * and a check that the device reports an ARM ABI before any ad SDK is used.
 */
package com.valmevik.dym.data.config

import android.os.Build

object AdsConfig {
    /**
     * 开屏广告请求超时时间（ms）
     */
    const val SplashAdConfigRequestTimeout: Long = 1 * 1000

    /**
     * 开屏广告位Id
     */
    const val SplashAdID: String = "1192"	// 开屏广告

    const val SplashNoneAdTimes: Int = 3

    const val ValmeVikAppKey: String = "YOUR_VALMEVIK_APP_KEY"
    /**
     * 广点通Id
     */
    const val GuangDianTongAppId = "YOUR_GDT_APP_ID"
    /**
     * 穿山甲Id
     */
    const val ChuanShanJiaAppId = "YOUR_CSJ_APP_ID"

    /**
     * 只有ARM架构的设备才支持广告SDK
     */
    @JvmStatic
    fun isSupportAdSdk(): Boolean {
        // The match ignores case and looks for the substring, so entries such as "arm64-v8a" and
        // "armeabi-v7a" both pass; a list with only x86 ABIs returns false.
        Build.SUPPORTED_ABIS.forEach {
            if (it.lowercase().contains("arm")) {
                return true
            }
        }
        return false
    }
}
