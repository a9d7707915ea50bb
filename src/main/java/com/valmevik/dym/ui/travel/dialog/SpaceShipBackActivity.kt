/*
 * Shows a screen whose two buttons each log a tracking event and then leave. OK logs 1 and returns
 * through goBackToHistory at once. The other button logs 0, opens the /travel/foot_print_star
 * route, and calls goBackToHistory only from the onArrival callback. This screen therefore stays
 * underneath until the new route reports arrival.
 */
package com.valmevik.dym.ui.travel.dialog

import android.os.Bundle
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.databinding.ActivitySpaceShipBackBinding
import com.telvilia.framework.ui.activity.BasicActivity
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources

class SpaceShipBackActivity : BasicActivity() {

    private val binding by ActivityViewBinding(ActivitySpaceShipBackBinding::class.java, this)

    /**
     * Supplies 0 as the first id and the fade_out animation as the second for the back event that
     * BasicActivity reads.
     */
    override val backEventAnimResourceIds: Pair<Int, Int> get() {
        return 0 to R.anim.fade_out
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Styles the system bars before the binding builds the views. A transparent colour and the
        // bottom navigator colour are passed, each paired with false.
        setSystemBarStyleWithResources(this, R.color.transparent, false, R.color.color_bottom_navigator, false)
        binding.initializeView()
    }

    private fun ActivitySpaceShipBackBinding.initializeView() {
        btnOk.setOnSingleTapListener {
            // The tracked value tells the two buttons apart: 1 here for OK, 0 for the content
            // button below.
            AnalyticsTracker.singleton().trackSpaceTravelSpaceShipBack(1)
            goBackToHistory()
        }
        btnShowContent.setOnSingleTapListener {
            AnalyticsTracker.singleton().trackSpaceTravelSpaceShipBack(0)

            // Leave this screen once the foot print page has been opened
            navigateForwardWithCallback("/travel/foot_print_star", onArrival = {
                goBackToHistory()
            })
        }
    }
}
