/*
 * Owl guide click handler: records guide click 4, disables the guide, then opens the owl report
 * screen.
 */
package com.valmevik.dym.ui.main

import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker

class OwlGuideReportAction(private val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        AnalyticsTracker.singleton().trackClickPageGuide(4)
        activity.viewModel.setOwlGuideEnabledValue(false)
        activity.gotoOwlReportActivity()
    }
}
