/*
 * Holds four composable lambdas that are created once in this object and then reused: a spacer as
 * tall as the navigation bar, a title built from two fixed strings, an empty box body, and an OK
 * button whose click does nothing.
 */
package com.valmevik.dym.ui.travel.startoff

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.navigationBarsHeight

object ComposableSingletonsStagePropertiesChooseActivityKt {
    internal val lambda1: @Composable () -> Unit = @Composable {
        Spacer(
            Modifier.navigationBarsHeight()
        )
    }

    internal val lambda2: @Composable ColumnScope.() -> Unit = @Composable {
        CommonTitle("逗比副驾驶", "乘客")
    }

    /**
     * Draws nothing, so any box it fills stays empty.
     */
    internal val lambda3: @Composable BoxScope.() -> Unit = @Composable {
    }

    internal val lambda4: @Composable BoxScope.() -> Unit = @Composable {
        OkButton {}
    }
}
