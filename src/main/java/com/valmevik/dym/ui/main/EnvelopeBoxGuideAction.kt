/*
 * Envelope box guide click handler: records guide click 3, disables the guide, then opens the
 * envelope box screen.
 */
package com.valmevik.dym.ui.main

import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker

class EnvelopeBoxGuideAction(private val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        AnalyticsTracker.singleton().trackClickPageGuide(3)
        activity.viewModel.setEnvelopeBoxGuideEnabledValue(false)
        activity.gotoEnvelopeBoxActivity()
    }
}
