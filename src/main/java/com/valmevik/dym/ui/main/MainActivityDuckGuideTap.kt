/*
 * Handles a tap on the duck guide: logs a page-guide click with argument 0, disables the duck
 * guide, then opens the duck add-record screen.
 */
package com.valmevik.dym.ui.main

import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker

internal class MainActivityDuckGuideTap(private val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        AnalyticsTracker.singleton().trackClickPageGuide(
            0
        )
        activity.viewModel.setDuckGuideEnabledValue(false)
        activity.gotoDuckAddRecordActivity()
    }
}
