/*
 * Activity that draws a transparent, edge-to-edge dialog: a horizontally scrolling row of travel
 * entries, plus a bottom pair of buttons. The entries come from dataList, which Router.inject
 * fills from the intent before setContent builds the UI. Each button logs a choice code to
 * AnalyticsTracker (1 to start off now, 0 to wait until next time). It then navigates with a
 * fade-in and calls goBackToHistory once the target route is reached. Closing the dialog also
 * calls goBackToHistory.
 */
package com.valmevik.dym.ui.travel.dialog

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.core.view.WindowCompat
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.http.travel.AppIndexTravelInfo
import com.telvilia.framework.utils.app.AppUtils

class SpaceTravelOpenDialog : BaseActivity() {

    /**
     * Stays null when the intent has no "data_list" extra, and then no entry row is drawn.
     */
    @JvmField
    var dataList: ArrayList<AppIndexTravelInfo>? = null

    /**
     * The first resource id is 0, so only the second slot names an animation, the fade-out.
     */
    override val backEventAnimResourceIds: Pair<Int, Int> get() {
        return Pair(0, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content extend under the system bars, so the transparent status bar set below shows
        // the dialog behind it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Must run before setContent, because composition reads dataList, which this injection
        // assigns.
        Router.inject(this)
        setContent {
            ShowPageContentView()
        }
    }

    @Composable
    private fun ShowPageContentView() {
        val systemUiController = rememberSystemUiController()
        val density = LocalDensity.current
        // The pixel width becomes dp through the current density, so 1080 px at density 3.0 gives
        // 360 dp.
        val scrWidthDp = density.run { AppUtils.getScreenWidth(this@SpaceTravelOpenDialog).toDp() }

        ProvideWindowInsets {
            // SideEffect runs after every successful composition, so the bar colours are set again
            // on each recomposition.
            SideEffect {
                systemUiController.setStatusBarColor(
                    Color.Transparent,
                )
                systemUiController.setNavigationBarColor(
                    Color(AppUtils.getColorById(this@SpaceTravelOpenDialog, R.color.color_bottom_navigator)),
                    darkIcons = false
                )
            }
            // The transparent background keeps the Scaffold from painting over the window behind
            // the dialog.
            Scaffold(modifier = Modifier.fillMaxSize(), backgroundColor = Color.Transparent) {
                PageContentView(
                    modifier = Modifier.padding(it),
                    screenWidth = scrWidthDp,
                    dataContent = {
                        if (!dataList.isNullOrEmpty()) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .horizontalScroll(rememberScrollState()),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // A missing entry or missing field falls back to an empty title,
                                // an empty image URI or a null count instead of failing.
                                repeat(dataList!!.size) { idx ->
                                    val info = dataList?.getOrNull(idx)
                                    ItemView(
                                        modifier = Modifier.wrapContentWidth(),
                                        name = info?.title ?: "",
                                        imgUri = info?.imgUrl ?: "",
                                        count = info?.nums
                                    )
                                }
                            }
                        }
                    },
                    bottomContent = { bottomPadding ->
                        BottomButtonGroup(
                            modifier = Modifier.align(Alignment.BottomCenter)
                                .offset(y = -bottomPadding),
                            onStartOffClick = { showTravelSpaceActivity() },
                            onIgnoreStartOff = { showStartOffNextTimeActivity() }
                        )
                    },
                    onDialogClose = {
                        goBackToHistory()
                    }
                )
            }
        }
    }

    /**
     * The first argument is the choice code, and 1 means "go now". The dialog closes only after
     * /travel/main is reached.
     */
    private fun showTravelSpaceActivity() {
        // 1: the user chose to go to the travel space
        AnalyticsTracker.singleton()
            .trackSpaceTravelSeductionSpaceShipDialog(1)
        navigateForwardWithCallback(
            routeName = "/travel/main",
            funPostcard = {
                withTransition(R.anim.fade_in, 0)
            },
            onArrival = {
                goBackToHistory()
            }
        )
    }

    /**
     * Same flow as showTravelSpaceActivity, but it logs 0 and opens the next-time dialog route.
     */
    private fun showStartOffNextTimeActivity() {
        // 0: the user chose to start off next time
        AnalyticsTracker.singleton()
            .trackSpaceTravelSeductionSpaceShipDialog(0)
        navigateForwardWithCallback(
            routeName = "/travel/space_travel_open_at_next_time_dialog",
            funPostcard = {
                withTransition(R.anim.fade_in, 0)
            },
            onArrival = {
                goBackToHistory()
            }
        )
    }

    companion object {
        /**
         * Matches the key the injector reads, so a caller must put the list under this name.
         */
        const val ARG_KEY_DATA_LIST = "data_list"
    }
}
