/*
 * Handles a tap on a guide view: it logs guide step 0, removes the tapped view from the decor view
 * if it is still attached, then runs dismissGuideView.
 */
package com.valmevik.dym.ui.travel

import android.view.View
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker

class TapDismissGuideListener(private val analytics: AnalyticsTracker, private val activity: TravelMainActivity, private val dismissGuideView: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        analytics.trackSpaceTravelGuide(0)
        if (activity.decorView.indexOfChild(view) != -1) {
            activity.decorView.removeView(view)
        }
        dismissGuideView()
    }
}
