package com.valmevik.dym.ui.user.others

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.insets.navigationBarsHeight
import com.valmevik.dym.R

/**
 * Casts below are unchecked; this covers both lambdas.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$JoinUsActivityKt` {
    /**
     * 内容主体，两个点击事件均为空操作。
     */
    internal val lambda_2: Function4<BoxScope, Modifier, Composer, Int, Unit> =
        composableLambdaInstance(-985539971, false, @Composable fun BoxScope.(modifier: Modifier) {
            val content = stringResource(R.string.activity_join_us_intro)
            // Email clicks do nothing, and the trailing lambda passed below is also empty.
            val onEmailOnClick = {

            }
            ContentBodyView(modifier, content, onEmailOnClick) {}
        }) as Function4<BoxScope, Modifier, Composer, Int, Unit>

    /**
     * 导航栏高度的占位。
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-985537617, false, @Composable {
            // Spacer height follows the navigation bar inset, reserving that space.
            Spacer(Modifier.navigationBarsHeight())
        }) as Function2<Composer, Int, Unit>
}
