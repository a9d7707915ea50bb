package com.valmevik.dym.ui.user.others

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Each lambda is cast unchecked to a plain Function type; this covers both fields.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$FeedbackActivityKt` {
    /**
     * 内容
     */
    internal val lambda_2: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(-985541510, false, @Composable fun ColumnScope.() {
            // align with a horizontal alignment exists only on the ColumnScope receiver.
            val modifier = Modifier.align(Alignment.CenterHorizontally)
            EditorAreaView(modifier) {}
        }) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * 标题栏
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-985541548, false, @Composable {
            TitleBar()
        }) as Function2<Composer, Int, Unit>
}
