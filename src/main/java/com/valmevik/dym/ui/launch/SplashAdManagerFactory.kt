/*
 * Creates a new SplashAdManager on each call, so no manager instance is shared.
 */
package com.valmevik.dym.ui.launch

import com.valmevik.ntadsdk.manager.SplashAdManager

internal object SplashAdManagerFactory : () -> com.valmevik.ntadsdk.manager.SplashAdManager {
    override fun invoke(): com.valmevik.ntadsdk.manager.SplashAdManager = SplashAdManager()
}
