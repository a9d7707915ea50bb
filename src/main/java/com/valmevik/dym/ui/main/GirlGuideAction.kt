/*
 * Girl guide click handler: records guide click 2, disables the guide, then opens the partner
 * interaction screen.
 */
package com.valmevik.dym.ui.main

import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker

class GirlGuideAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.singleton().trackClickPageGuide(2)
        activity.viewModel.setGirlGuideEnabledValue(false)
        activity.gotoPartnerInteractActivity()
    }
}
