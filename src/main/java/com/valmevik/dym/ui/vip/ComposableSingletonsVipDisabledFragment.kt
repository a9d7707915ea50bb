package com.valmevik.dym.ui.vip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$VipDisabledFragmentKt` {
    /**
     * The padding is applied before fillMaxSize, so the content fills only the area left inside
     * that padding.
     */
    internal val lambda_1: Function3<PaddingValues, Composer, Int, Unit> = composableLambdaInstance(
        -985535661, false
    ) { it: PaddingValues, composer: Composer?, changed: Int ->
        // Mark whether the padding changed, then skip when nothing did
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer!!.changed(it)) 4 else 2) else changed
        // Unchanged padding (2) plus 0x10 gives 0x12 and skips, while changed padding (4) gives
        // 0x14 and recomposes.
        if ((dirty and 0x5b xor 0x12) == 0 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            ContentView(modifier = Modifier.Companion.padding(it).fillMaxSize())
        }
    } as Function3<PaddingValues, Composer, Int, Unit>
}
