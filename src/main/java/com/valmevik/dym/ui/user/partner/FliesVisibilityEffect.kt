/*
 * Hides the flies once their animation reports progress of exactly 1f; nothing here sets the flag
 * back to true.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.runtime.MutableState

import com.airbnb.lottie.compose.LottieAnimationState

private suspend fun fliesVisibilityEffect(
    fliesAnimProgress: LottieAnimationState,
    fliesVisible: MutableState<Boolean>,
) {
    if (fliesAnimProgress.progress == 1f) {
        fliesVisible.value = false
    }
}
