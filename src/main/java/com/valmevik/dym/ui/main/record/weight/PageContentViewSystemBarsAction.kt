/*
 * When invoked, sets the status bar to transparent and the navigation bar to the given color.
 */
package com.valmevik.dym.ui.main.record.weight

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

internal class PageContentViewSystemBarsAction(
    private val uiController: SystemUiController,
    private val bottomNavColor: Color
) : () -> Unit {
    override fun invoke() {
        // The false argument turns off dark icons for each bar.
        uiController.setStatusBarColor(Color.Transparent, false)
        uiController.setNavigationBarColor(bottomNavColor, false)
    }
}
