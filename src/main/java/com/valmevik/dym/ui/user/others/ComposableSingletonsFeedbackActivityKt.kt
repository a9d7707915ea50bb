/*
 * Holds two fixed composable lambdas for the feedback screen. One draws the title bar. The other
 * centres an editor area horizontally in its column and passes it an empty callback.
 */
package com.valmevik.dym.ui.user.others

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Both lambdas are stored as vals, so each instance is created once and then reused.
 */
@Suppress("UNCHECKED_CAST")
object FeedbackActivityComposables {
    /**
     * 内容
     */
    internal val lambda_2: @Composable ColumnScope.() -> Unit =
        {
            val modifier = Modifier.align(Alignment.CenterHorizontally)
            EditorAreaView(modifier) {}
        }

    /**
     * 标题栏
     */
    internal val lambda_1: @Composable () -> Unit =
        {
            TitleBar()
        }
}
