package com.valmevik.dym.ui.launch

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valmevik.dym.data.enums.UserRoleType
import com.telvilia.framework.utils.app.HiLogger

/**
 * Plays the contact animation for userRole once, then calls onAnimationEnd.
 */
@Composable
private fun RelationTagView(
    modifier: Modifier = Modifier,
    userRole: UserRoleType,
    onAnimationEnd: () -> Unit
) {
    // Both assets load up front; the effect below only chooses which one to play.
    val linkerComposition1 =
        rememberLottieComposition(spec = LottieCompositionSpec.Asset("lottie/conduct-confidante-contact-ok.zip"))
    val linkerComposition2 =
        rememberLottieComposition(spec = LottieCompositionSpec.Asset("lottie/conduct-valentine-contact-ok.zip"))
    val linkerAnim = rememberLottieAnimatable()
    // Keyed on userRole, so a new role cancels the running animation and restarts it at progress
    // 0.
    LaunchedEffect(userRole) {
        val result = when (userRole) {
            UserRoleType.Confidante -> linkerComposition1
            else -> linkerComposition2
        }
        val composition = result.await()
        linkerAnim.animate(composition, initialProgress = 0f)
    }
    // Each progress change becomes state, relaunching the effect below.
    val progress by remember(linkerAnim) { derivedStateOf { linkerAnim.progress } }
    LaunchedEffect(progress) {
        // Both must hold in the same frame: progress exactly 0.9f and the animatable at its end.
        if (progress == 0.9f && linkerAnim.isAtEnd) {
            HiLogger.singleton().info("LINKER动画完成")
            onAnimationEnd()
        }
    }
    LottieAnimation(
        composition = linkerAnim.composition,
        progress = linkerAnim.progress,
        modifier = modifier.fillMaxSize(),
        alignment = Alignment.Center
    )
}
