/*
 * Navigates forward from MainActivity to routeName with a flags value chosen by route. It passes a
 * NavigateForwardPostcardCallback that sets the transition and then runs funPostcard. The Boolean
 * it receives becomes that callback's animationEnabled.
 */
package com.valmevik.dym.ui.main

import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.core.route.navigateForwardWithCallback

internal class ExecNavigatePageCallback(
    private val routeName: String,
    private val activity: MainActivity,
    private val pageCurtainAnimationEnabled: Boolean,
    private val funPostcard: (Postcard) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(animationEnabled: Boolean) {
        // Routes match by exact string. The three user-central, partner-center and ebox routes get
        // 0, the note route gets its own value, and all others share the default.
        val flags = when (routeName) {
            "/app/user_central",
            "/app/user_central/partner/partner_center",
            "/app/ebox" -> 0

            "/app/record/note" -> 1048582

            else -> 1048577
        }

        activity.navigateForwardWithCallback(
            routeName,
            flags,
            NavigateForwardPostcardCallback(
                pageCurtainAnimationEnabled,
                animationEnabled,
                funPostcard
            )
        )
    }
}
