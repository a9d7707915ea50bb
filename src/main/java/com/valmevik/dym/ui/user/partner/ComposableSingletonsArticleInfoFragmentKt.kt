/*
 * Holds one fixed composable lambda that renders DataContentView with sample text, 1L and an empty
 * callback.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.runtime.Composable

object ComposableSingletonsArticleInfoFragmentKt {
    internal val lambda_1: @Composable () -> Unit = {
        DataContentView("什么是白带?", 1L) {}
    }
}
