/*
 * Zero-argument callback that calls the activity's goBackToHistory and serves as the title bar's
 * back action.
 */
package com.valmevik.dym.ui.user.partner

internal class PartnerCenterBackAction(
    private val activity: PartnerCenterActivity,
) : () -> Unit {
    override fun invoke() {
        activity.goBackToHistory()
    }
}
