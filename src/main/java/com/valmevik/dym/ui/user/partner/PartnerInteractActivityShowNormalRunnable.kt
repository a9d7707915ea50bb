/*
 * Scrolls to the last record's index, recordsSize minus one, when run.
 */
package com.valmevik.dym.ui.user.partner

internal class PartnerInteractActivityShowNormalRunnable(
    private val activity: PartnerInteractActivity
) : Runnable {
    override fun run() {
        activity.scrollToInteractPosition(activity.viewModel.recordsSize - 1)
    }
}
