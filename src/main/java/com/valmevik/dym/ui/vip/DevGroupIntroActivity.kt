package com.valmevik.dym.ui.vip

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.telvilia.framework.utils.view.showToastMessage

class DevGroupIntroActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 使窗口全屏显示
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            ShowPageContentView()
        }
    }

    @Composable
    private fun ShowPageContentView() {
        PageContentView {
            // The padding passed in by PageContentView is applied before filling, because the
            // window draws edge to edge and content would otherwise sit under the system bars.
            val modifier = Modifier
                .padding(it)
                .fillMaxSize()
            ContentView(
                modifier = modifier,
                goBackToHistory = {
                    this@DevGroupIntroActivity.goBackToHistory()
                },
                showAlertMessage = {
                    this@DevGroupIntroActivity.showAlertMessage()
                }
            )
        }
    }

    /**
     * Records the support tap, shows a thank-you toast, then calls goBackToHistory, so one tap
     * both counts and leaves the page.
     */
    private fun showAlertMessage() {
        AnalyticsTracker.singleton().trackClickDevGroupSupport()
        showToastMessage("收到你的关心，谢谢你宝~")
        goBackToHistory()
    }
}
