package com.valmevik.dym.ui.travel.dialog

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseActivity
import com.telvilia.framework.utils.app.AppUtils

class ReceivedFriendGiftDialog : BaseActivity() {

    override fun getBackEventAnimResourceIds(): Pair<Int, Int> {
        return Pair(0, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing behind the system bars lets the transparent status bar set below show this
        // page's content; the Scaffold padding passed to PageContentView keeps that content laid
        // out clear of the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { ShowPageContent() }
    }

    @Composable
    private fun ShowPageContent() {
        // The screen width in pixels is converted to dp with the current density.
        val scrWidth = with(LocalDensity.current) {
            AppUtils.getScreenWidth(this@ReceivedFriendGiftDialog).toDp()
        }
        val controller = rememberSystemUiController()
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            backgroundColor = Color.Transparent
        ) {
            // SideEffect runs after every successful composition, so the bar colors are reapplied
            // on each recomposition.
            SideEffect {
                controller.setStatusBarColor(Color.Transparent)
                controller.setNavigationBarColor(
                    Color(AppUtils.getColorById(this@ReceivedFriendGiftDialog, R.color.color_bottom_navigator)),
                    false
                )
            }
            PageContentView(
                Modifier.padding(it),
                scrWidth,
                onIKnownCallback = { onIKnownClick() },
                onLetMeSeeCallback = { onLetMeSeeClick() }
            )
        }
    }

    private fun onIKnownClick() {
        AnalyticsTracker.singleton().trackSpaceTravelReceivedFootPrint(1)
        goBackToHistory()
    }

    private fun onLetMeSeeClick() {
        AnalyticsTracker.singleton().trackSpaceTravelReceivedFootPrint(0)
        // 打开好友足迹页面
        navigateForwardWithCallback(
            "/travel/foot_print_star",
            {
                withTransition(R.anim.slide_in_bottom, 0)
            },
            backCallback = {
                goBackToHistory()
            }
        )
    }

}
