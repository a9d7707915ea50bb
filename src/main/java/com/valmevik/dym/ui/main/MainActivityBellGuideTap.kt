/*
 * Handles a tap on the bell guide: logs a page-guide click with argument 1, disables the bell
 * guide, then opens the menses calendar screen.
 */
package com.valmevik.dym.ui.main

import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker

internal class MainActivityBellGuideTap(private val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        AnalyticsTracker.singleton().trackClickPageGuide(
            1
        )
        activity.viewModel.setAeolianBellGuideEnabledValue(false)
        activity.gotoMensesCalendarActivity()
    }
}
