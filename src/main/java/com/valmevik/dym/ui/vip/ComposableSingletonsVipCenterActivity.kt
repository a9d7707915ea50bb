package com.valmevik.dym.ui.vip

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.zenvotec.onepay.enums.OnePayChannel

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$VipCenterActivityKt` {
    internal val lambda_1: Function3<Modifier, Composer, Int, Unit> = composableLambdaInstance(
        -985563684, false
    ) { modifier: Modifier, composer: Composer?, changed: Int ->
        var dirty = changed
        // Record whether the modifier changed since the last composition
        if ((dirty and 0xe) == 0) {
            // When the caller leaves bits 0xe at zero, the composer is asked instead: 4 marks the
            // modifier as changed and 2 as unchanged.
            dirty = dirty or (if (composer!!.changed(modifier)) 4 else 2)
        }
        // Skips only when bits 0x5b of dirty are exactly 0x12. An unchanged modifier (2) plus 0x10
        // gives 0x12 and skips, while a changed one (4) gives 0x14 and recomposes.
        if ((dirty and 0x5b xor 0x12) == 0 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            PayChannelView(
                modifier = modifier,
                channel = OnePayChannel.WechatPay,
                onClick = {})
        }
    } as Function3<Modifier, Composer, Int, Unit>

    /**
     * Reads nothing but the composer state, and skips when bits 0xb of changed equal exactly 2.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -985563966, false
    ) { composer: Composer?, changed: Int ->
        if ((changed and 0xb xor 2) == 0 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            PolicyContentView()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Same content as lambda_1 under its own key. Both pass an empty onClick, so the WeChat Pay
     * channel ignores taps.
     */
    internal val lambda_3: Function3<Modifier, Composer, Int, Unit> = composableLambdaInstance(
        -985570171, false
    ) { modifier: Modifier, composer: Composer?, changed: Int ->
        var dirty = changed
        // Record whether the modifier changed since the last composition
        if ((dirty and 0xe) == 0) {
            dirty = dirty or (if (composer!!.changed(modifier)) 4 else 2)
        }
        if ((dirty and 0x5b xor 0x12) == 0 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            PayChannelView(
                modifier = modifier,
                channel = OnePayChannel.WechatPay,
                onClick = {})
        }
    } as Function3<Modifier, Composer, Int, Unit>

    /**
     * Mirrors lambda_2 under its own key.
     */
    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -985569405, false
    ) { composer: Composer?, changed: Int ->
        if ((changed and 0xb xor 2) == 0 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            PolicyContentView()
        }
    } as Function2<Composer, Int, Unit>
}
