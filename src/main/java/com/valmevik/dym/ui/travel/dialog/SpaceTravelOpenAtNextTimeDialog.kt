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
import androidx.core.view.WindowCompat
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseActivity
import com.telvilia.framework.utils.app.AppUtils

class SpaceTravelOpenAtNextTimeDialog: BaseActivity() {
    override fun getBackEventAnimResourceIds(): Pair<Int, Int> {
        return 0 to R.anim.fade_out
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the status and navigation bars; ProvideWindowInsets and the
        // Scaffold padding below supply the room the bars take.
        WindowCompat.setDecorFitsSystemWindows(window, false);

        setContent {
            ShowPageContentView()
        }
    }


    @Composable
    private fun ShowPageContentView() {
        val systemUiController = rememberSystemUiController()

        ProvideWindowInsets {
            // SideEffect runs after every successful composition, so the bar colours are reapplied
            // whenever this content recomposes. Passing false keeps bar icons light.
            SideEffect {
                systemUiController.setStatusBarColor(Color.Transparent, false)
                systemUiController.setNavigationBarColor(
                    Color(AppUtils.getColorById(this@SpaceTravelOpenAtNextTimeDialog, R.color.text_primary_color)),
                    false
                )
            }
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                backgroundColor = Color.Transparent
            ) { paddingValues ->

                PageContentView(Modifier.padding(paddingValues)) {
                    // Closing the page content leaves this screen with the fade-out set above.
                    goBackToHistory()
                }
            }
        }
    }
}
