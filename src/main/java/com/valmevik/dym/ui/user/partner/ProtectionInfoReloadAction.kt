/*
 * Reloads the protection center info by calling the activity's getProtectionCenterInfo.
 */
package com.valmevik.dym.ui.user.partner

internal class ProtectionInfoReloadAction(
    private val activity: PartnerCenterActivity
) : () -> Unit {
    override fun invoke() {
        activity.getProtectionCenterInfo()
    }
}
