package com.valmevik.dym.ui.user.partner

internal class ProtectionInfoGiveUpAction(
    private val activity: PartnerCenterActivity
) : () -> Unit {
    /**
     * Keeps the activity so the callback can go back through its history.
     */
    override fun invoke() {
        activity.goBackToHistory()
    }
}
