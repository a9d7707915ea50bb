/*
 * Fades the bubble message in by turning elapsed duration into the view model's opacity.
 */
package com.valmevik.dym.ui.main

internal class BubbleMessageOpacityUpdater(
    private val activity: MainActivity,
    private val opacityEffectTime: Long,
) : (Long, Long) -> Unit {

    override fun invoke(total: Long, duration: Long) {
        // The ramp is linear and capped at 1. For example, with opacityEffectTime 500, a duration
        // of 250 gives 0.5. The total argument is unused.
        activity.viewModel.bubbleMessageOpacity.value =
            if (duration > opacityEffectTime)
                1F
            else
                duration.toFloat() / opacityEffectTime.toFloat()
    }
}
