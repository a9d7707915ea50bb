/*
 * Zero-argument callback that calls the activity's onShowIntroDoc and is passed to TitleBar as its
 * third argument.
 */
package com.valmevik.dym.ui.user.partner

internal class PartnerCenterIntroDocAction(
    private val activity: PartnerCenterActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onShowIntroDoc()
    }
}
