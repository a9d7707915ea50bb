package com.valmevik.dym.ui.vip

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.valmevik.dym.data.http.app.AppNewFutureInfo

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$NewFutureActivityKt` {
    /**
     * Held in a singleton object, so every composition reuses this one lambda. The ColumnScope
     * argument is never read, and skipping depends only on i, whose bits 0x51 must equal exactly
     * 0x10.
     */
    internal val lambda_1: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        -985545226, false
    ) { ColumnScope: ColumnScope, composer: Composer?, i: Int ->
        // Skip this group when its inputs have not changed
        if ((i and 0x51 xor 0x10) == 0 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The title, the three options and both empty callbacks are fixed, so this content
            // never varies with state.
            NewFutureChoiceContentView(
                modifier = Modifier.Companion.fillMaxSize(),
                title = "亲爱的棉崽，下面的功能规划中，你最喜欢哪一个呢？",
                options = listOf(
                    AppNewFutureInfo.SurveyOptionInfo(title = "男友守护模式"),
                    AppNewFutureInfo.SurveyOptionInfo(title = "闺蜜守护模式"),
                    AppNewFutureInfo.SurveyOptionInfo(title = "超级守护模式")
                ),
                onSelectChanged = {},
                onSubmit = {},
            )
        }
    } as Function3<ColumnScope, Composer, Int, Unit>
}
