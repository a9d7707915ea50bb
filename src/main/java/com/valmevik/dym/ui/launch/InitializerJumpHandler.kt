/*
 * Routes the result of initialisation either to the advert path or to a direct jump.
 */
package com.valmevik.dym.ui.launch

import com.valmevik.dym.data.config.AdsConfig

internal class InitializerJumpHandler(
    private val hasPermission: Boolean,
    private val showAdsInformation: (Long) -> Unit,
    private val directJump: (Long) -> Unit,
) : (Boolean, Long) -> Unit {
    override fun invoke(jumpOk: Boolean, jumpDelay: Long) {
        // A true jumpOk always skips the advert path.
        if (!jumpOk && hasPermission && AdsConfig.isSupportAdSdk()) {
            showAdsInformation(jumpDelay)
        } else {
            // A non-positive delay becomes 5000, while the advert path receives jumpDelay
            // unchanged.
            val delayedTime = if (jumpDelay > 0L) jumpDelay else 5000L
            directJump(delayedTime)
        }
    }
}
