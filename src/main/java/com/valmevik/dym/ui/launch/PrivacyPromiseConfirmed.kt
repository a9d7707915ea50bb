/*
 * Once the privacy prompt answers, enables jumping and runs initialisation into jumpToNextPage,
 * whatever agreed holds.
 */
package com.valmevik.dym.ui.launch

internal class PrivacyPromiseConfirmed(
    private val activity: LaunchActivity,
) : (Boolean) -> Unit {
    override fun invoke(agreed: Boolean) {
        activity.canJump.set(true)
        activity.execInitializeWork { jumpOk, jumpDelay -> activity.jumpToNextPage(jumpOk, jumpDelay) }
    }
}
