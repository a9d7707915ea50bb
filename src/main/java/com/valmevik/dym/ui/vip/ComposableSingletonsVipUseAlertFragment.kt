package com.valmevik.dym.ui.vip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$VipUseAlertFragmentKt` {
    /**
     * The padding comes before fillMaxSize, so the content fills only the space left inside that
     * padding.
     */
    internal val lambda_1: Function3<PaddingValues, Composer, Int, Unit> = composableLambdaInstance(
        -985535998, false
    ) { it: PaddingValues, composer: Composer?, changed: Int ->
        // Mark whether the padding changed, then skip when nothing did
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer!!.changed(it)) 4 else 2) else changed
        // Bits 0x5b must be exactly 0x12 to skip. Unchanged padding (2) with 0x10 qualifies, but
        // changed padding (4) does not.
        if ((dirty and 0x5b xor 0x12) == 0 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            ContentView(modifier = Modifier.Companion.padding(it).fillMaxSize())
        }
    } as Function3<PaddingValues, Composer, Int, Unit>
}
