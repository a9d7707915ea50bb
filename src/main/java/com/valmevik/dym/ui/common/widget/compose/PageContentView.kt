/*
 * Wraps a page in a full-screen Material Scaffold inside a window insets provider, and applies the
 * status and navigation bar colors and icon tints. The inset flags go to ProvideWindowInsets, the
 * bar settings go to the system UI controller, and the bottom bar, background and content pass
 * straight to the Scaffold.
 */
package com.valmevik.dym.ui.common.widget.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R

/**
 * 页面内容
 * @param consumeWindowInsets 是否消费WindowInsets
 * @param windowInsetsAnimationsEnabled 是否开启WindowInsets动画
 * @param statusBarColor 状态栏颜色
 * @param statusBarDarkIcons 状态栏图标是否是暗色
 * @param bottomNavigationBarColor 底部导航栏颜色
 * @param bottomNavigationBarDarkIcons 底部导航栏图标是是否是暗色的
 * @param backgroundColor 背景色
 * @param bottomBar 底部bar
 * @param content 可组合项内容
 */
@Composable
fun PageContentView(
    consumeWindowInsets: Boolean = true,
    windowInsetsAnimationsEnabled: Boolean = false,
    statusBarColor: Color = Color.Transparent,
    statusBarDarkIcons: Boolean = false,
    bottomNavigationBarColor: Color = colorResource(id = R.color.color_bottom_navigator),
    bottomNavigationBarDarkIcons: Boolean = false,
    backgroundColor: Color = Color.White,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // Wraps both the bar setup and the Scaffold, so content below can read the insets it provides.
    ProvideWindowInsets(
        consumeWindowInsets = consumeWindowInsets,
        windowInsetsAnimationsEnabled = windowInsetsAnimationsEnabled
    ) {
        // Remembered, so recompositions reuse the same controller.
        val systemUiController = rememberSystemUiController()
        // Runs after every successful composition, so changed colors are reapplied without
        // touching the window during composition.
        SideEffect {
            systemUiController.setStatusBarColor(
                color = statusBarColor,
                darkIcons = statusBarDarkIcons
            )
            systemUiController.setNavigationBarColor(
                color = bottomNavigationBarColor,
                darkIcons = bottomNavigationBarDarkIcons
            )
        }

        // The Scaffold passes content padding that leaves room for the bottom bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = bottomBar,
            backgroundColor = backgroundColor,
            content = content
        )
    }
}
