/*
 * Hides the bubble message by setting the view model's opacity to zero.
 */
package com.valmevik.dym.ui.main

internal class BubbleMessageOpacityReset(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.bubbleMessageOpacity.value = 0F
    }
}
