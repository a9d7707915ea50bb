/*
 * When run, scrolls to the last record; with no records it passes index -1.
 */
package com.valmevik.dym.ui.user.partner

internal class PartnerInteractActivityShowAskQuestionRunnable(
    private val activity: PartnerInteractActivity
) : Runnable {
    override fun run() {
        activity.scrollToInteractPosition(activity.viewModel.recordsSize - 1)
    }
}
