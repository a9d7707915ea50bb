/*
 * Holds two fixed composable lambdas for the join-us screen. One reserves blank space as tall as
 * the navigation bar. The other shows the intro text from string resources, forwards the caller's
 * modifier unchanged, and gives it click handlers that do nothing.
 */
package com.valmevik.dym.ui.user.others

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.insets.navigationBarsHeight
import com.valmevik.dym.R

/**
 * Both lambdas are held as vals, so each is built once and the same instance is reused wherever it
 * is passed.
 */
@Suppress("UNCHECKED_CAST")
object JoinUsActivityComposables {
    /**
     * 内容主体，两个点击事件均为空操作。
     */
    internal val lambda_2: @Composable BoxScope.(Modifier) -> Unit =
        { modifier: Modifier ->
            val content = stringResource(R.string.activity_join_us_intro)
            val onEmailOnClick = {

            }
            ContentBodyView(modifier, content, onEmailOnClick) {}
        }

    /**
     * 导航栏高度的占位。
     */
    internal val lambda_1: @Composable () -> Unit =
        {
            Spacer(Modifier.navigationBarsHeight())
        }
}
