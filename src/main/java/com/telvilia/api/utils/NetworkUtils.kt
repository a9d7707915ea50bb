/*
 * Reports whether the device has a usable connection. It checks the active network's capabilities
 * on API 23 and later, and the deprecated active network info before that.
 */
package com.telvilia.api.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // No active network, or no capabilities for it, falls through to the final false;
        // Ethernet-only or other transports also yield false here.
        if (networkCapabilities != null) {
            // cellular or wifi transport, and the connection must be validated
            return (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                    && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
    } else {
        // activeNetwork is unavailable before API 23; this branch checks availability only, not
        // validation.
        @Suppress("DEPRECATION")
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo?.isAvailable == true
    }
    return false
}
