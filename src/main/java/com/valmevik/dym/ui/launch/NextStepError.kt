/*
 * Handles a failed step by hiding the loading dialog and showing the message as a toast; the
 * welcome screen stays open.
 */
package com.valmevik.dym.ui.launch

import com.telvilia.framework.utils.view.showToastMessage

internal class NextStepError(
    private val activity: WelcomeActivity,
) : (String) -> Unit {

    override fun invoke(message: String) {
        activity.dismissLoadingDialog()
        activity.showToastMessage(message)
    }

}
