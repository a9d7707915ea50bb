package com.valmevik.dym.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.RoleMoodType
import com.valmevik.dym.data.enums.UserRelationType
import com.telvilia.framework.utils.app.AppUtils

// Shows the role's Lottie animation for the given relation type and mood; taps are passed to onTap.
@Composable
private fun RoleActionView(
    modifier: Modifier,
    relationType: UserRelationType,
    animateEnabled: Boolean,
    moodType: RoleMoodType,
    isContentVisible: Boolean = true,
    onTap: () -> Unit,
) = Box(
    Modifier
        .fillMaxWidth(0.4722222f)
        .aspectRatio(1f)
        .then(modifier)
)  {
    val context = LocalContext.current
    val isInEditMode = LocalView.current.isInEditMode

    // All nine compositions are requested on every composition, so switching mood or relation only
    // waits for the matching asset to finish parsing.
    val roleNormalComposition = rememberLottieComposition(LottieCompositionSpec.Asset("lottie/girl-state-normal.zip"))
    val roleHappyComposition = rememberLottieComposition(LottieCompositionSpec.Asset("lottie/girl-state-happy.zip"))
    val roleSadComposition = rememberLottieComposition(LottieCompositionSpec.Asset("lottie/girl-state-sad.zip"))
    val roleConfidanteHappyComposition = rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/girl-confidante-state-happy.zip")
    )
    val roleConfidanteNormalComposition = rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/girl-confidante-state-normal.zip")
    )
    val roleConfidanteSadComposition = rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/girl-confidante-state-sad.zip")
    )
    val roleBoyFriendHappyComposition = rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/girl-valentine-state-happy.zip")
    )
    val roleBoyFriendKissComposition = rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/girl-valentine-state-kiss.zip")
    )
    val roleBoyFriendSadComposition = rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/girl-valentine-state-sad.zip")
    )

    val roleAnimation = rememberLottieAnimatable()
    // Any change to these keys cancels the running animation and restarts it with the new
    // composition. Immediately makes that cancel stop mid-loop instead of finishing the current
    // iteration.
    LaunchedEffect(animateEnabled, moodType, relationType) {
        // The picked result is awaited, so nothing plays until that asset has been parsed.
        val compositionResult = run {
            when (relationType) {
                UserRelationType.None -> when (moodType) {
                    RoleMoodType.Happy -> roleHappyComposition
                    RoleMoodType.Normal -> roleNormalComposition
                    RoleMoodType.Sad -> roleSadComposition
                }
                UserRelationType.Confidante -> when (moodType) {
                    RoleMoodType.Happy -> roleConfidanteHappyComposition
                    RoleMoodType.Normal -> roleConfidanteNormalComposition
                    RoleMoodType.Sad -> roleConfidanteSadComposition
                }
                UserRelationType.Valentine -> when (moodType) {
                    RoleMoodType.Happy -> roleBoyFriendHappyComposition
                    // For Valentine, Normal mood plays the kiss animation.
                    RoleMoodType.Normal -> roleBoyFriendKissComposition
                    RoleMoodType.Sad -> roleBoyFriendSadComposition
                }
            }
        }.await()
        if (animateEnabled) {
            // Int.MAX_VALUE iterations keeps looping until the effect is cancelled by a key change
            // or by leaving composition.
            roleAnimation.animate(
                composition = compositionResult,
                iterations = Int.MAX_VALUE,
                cancellationBehavior = LottieCancellationBehavior.Immediately
            )
        } else {
            // With animation off, the composition is shown as a still frame instead of playing.
            roleAnimation.snapTo(composition = compositionResult)
        }
    }

    // Hiding only skips drawing; the effect above keeps driving roleAnimation.
    if (isContentVisible) {
        LottieAnimation(
            composition = roleAnimation.composition,
            progress = roleAnimation.progress,
            modifier = Modifier
                .fillMaxSize()
                .drawWithContent {
                    // Placeholder image for the layout preview
                    if (isInEditMode) {
                        // The placeholder is drawn before drawContent so the animation draws over
                        // it. The bitmap is loaded on each draw, but only in edit mode.
                        val image = AppUtils.getBitmapById(context, R.mipmap.ic_for_main_girl_status_0).asImageBitmap()
                        drawImage(image)
                    }
                    drawContent()
                }.composed {
                    // composed lets remember keep one interaction source. A null indication means
                    // taps show no ripple.
                    var clickable = this.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onTap()
                    }
                    clickable
                }
        )
    }

}
