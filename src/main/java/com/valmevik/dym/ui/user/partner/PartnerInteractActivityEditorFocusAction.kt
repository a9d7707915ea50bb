/*
 * Toggles the action view opposite to hideView and hands it a follow-up that scrolls to position.
 */
package com.valmevik.dym.ui.user.partner

internal class PartnerInteractActivityEditorFocusAction(
    private val activity: PartnerInteractActivity
) : (Int, Boolean) -> Unit {
    override fun invoke(position: Int, hideView: Boolean) {
        activity.showOrHideActionView(!hideView) { activity.scrollToInteractPosition(position) }
    }
}
