/*
 * Maps the box animation's progress onto three visibility flags. The flies flag turns on past the
 * first threshold, the card flag past the second, and the box flag turns off at the end; each call
 * also logs the current progress.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.runtime.MutableState

import com.airbnb.lottie.compose.LottieAnimationState
import com.telvilia.framework.utils.app.HiLogger

private suspend fun boxAnimationProgressEffect(
    firstProgressPoint: Float,
    secondProgressPoint: Float,
    boxAnimProgress: LottieAnimationState,
    fliesVisible: MutableState<Boolean>,
    cardVisible: MutableState<Boolean>,
    boxVisible: MutableState<Boolean>,
) {
    // These flags are only ever set to true here and never cleared.
    if (boxAnimProgress.progress >= firstProgressPoint) {
        fliesVisible.value = true
    }
    if (boxAnimProgress.progress >= secondProgressPoint) {
        cardVisible.value = true
    }
    // The check uses exact equality with 1f, so the box hides only when progress lands on the
    // final value.
    if (boxAnimProgress.progress == 1f) {
        boxVisible.value = false
    }
    HiLogger.singleton().info("动画进度是：${boxAnimProgress.progress}")
}
