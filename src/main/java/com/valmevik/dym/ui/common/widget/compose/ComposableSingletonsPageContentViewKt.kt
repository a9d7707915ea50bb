/*
 * Holds a composable lambda whose only job is reserving bottom space.
 */
package com.valmevik.dym.ui.common.widget.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.navigationBarsHeight

/**
 * 页面内容中内容
 */
val pageContentViewContent = @Composable {
    // Its height follows the navigation bar inset from Accompanist insets, which depends on that
    // library's insets provider above it.
    Spacer(Modifier.navigationBarsHeight())
}
