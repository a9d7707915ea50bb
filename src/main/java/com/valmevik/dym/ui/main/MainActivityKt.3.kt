package com.valmevik.dym.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.resetToBeginning
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valmevik.dym.R
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.utils.app.AppUtils

@Composable
fun AeolianBellView(
    modifier: Modifier = Modifier,
    uiThemeId: Int,
    isAnimationEnabled: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
    onTap: () -> Unit,
) {
    val context = LocalContext.current
    val isInEditMode = LocalView.current.isInEditMode
    // In edit mode the AppUtils check is skipped and the 73% sizing applies.
    val isScreenSpecialAspect = if (isInEditMode) false else AppUtils.isScreenSpecialAspect(context)
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val defaultSpacing = dimensionResource(R.dimen.dp_20)
    val aeolianBellComposition = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("lottie/main-aeolian-bell.zip")
    )
    // Both non-colorful channels load the same asset.
    val aeolianBellHuaweiComposition = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("lottie/main-aeolian-bell.zip")
    )
    val aeolianBellColorfulComposition = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("lottie/main-aeolian-bell-colorful.zip")
    )
    val aeolianBellColorfulCompositionForHuawei = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("lottie/main-aeolian-bell-colorful-huawei.zip")
    )
    var touched by remember { mutableStateOf(false) }
    val aeolianBellAnimation = rememberLottieAnimatable()

    // Pick the animation for the current theme and distribution channel
    LaunchedEffect(key1 = uiThemeId) {
        aeolianBellAnimation.snapTo(
            when (uiThemeId) {
                1 -> {
                    if (AppGlobalConfig.getAppChannelName() == "huawei") {
                        aeolianBellColorfulCompositionForHuawei.await()
                    } else {
                        aeolianBellColorfulComposition.await()
                    }
                }
                else -> {
                    if (AppGlobalConfig.getAppChannelName() == "huawei") {
                        aeolianBellHuaweiComposition.await()
                    } else {
                        aeolianBellComposition.await()
                    }
                }
            }
        )
    }

    val aeolianBellAnimProgress by derivedStateOf { aeolianBellAnimation.progress }

    // Keyed on progress, this effect restarts on every animation frame and on every tap. Without
    // OnIterationFinish below, the first restart would cancel the swing it just began. With it,
    // the swing always runs to its end.
    LaunchedEffect(key1 = aeolianBellAnimProgress, key2 = touched) {
        // Once a swing finishes, rewind to frame 0 and drop any tap that arrived during it, so the
        // bell rests at its start pose.
        if (aeolianBellAnimation.isAtEnd) {
            touched = false
            aeolianBellAnimation.resetToBeginning()
        } else {
            if (touched) {
                // Clear the flag first so one tap starts one swing; the key change this causes is
                // absorbed by OnIterationFinish.
                touched = false
                aeolianBellAnimation.resetToBeginning()
                // After the rewind, initialProgress is 0, so each tap plays the full animation
                // once.
                aeolianBellAnimation.animate(
                    composition = aeolianBellAnimation.composition,
                    iterations = 1,
                    initialProgress = aeolianBellAnimation.progress,
                    cancellationBehavior = LottieCancellationBehavior.OnIterationFinish
                )
            }
        }
    }

    // Width is 68% of screen width (73% on special-aspect screens or in edit mode), and height is
    // width / 0.5957. On a 360dp screen that is 244.8dp by about 410.9dp. The caller's modifier is
    // applied after this fixed size.
    Box(
        modifier = Modifier
            .offset(
                x = 0.dp,
                y = if (!isInEditMode && !isScreenSpecialAspect) -defaultSpacing else 0.dp
            )
            .size(
                width = screenWidth * (if (!isInEditMode && !isScreenSpecialAspect) 0.68f else 0.73f),
                height = screenWidth * (if (!isInEditMode && !isScreenSpecialAspect) 0.68f else 0.73f) / 0.59574468085106f
            )
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // This static background is drawn only in edit mode, beneath the animation.
        if (isInEditMode) {
            Image(
                painter = painterResource(R.mipmap.bg_for_main_full_aeolian_bell),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }

        LottieAnimation(
            composition = aeolianBellAnimation.composition,
            progress = aeolianBellAnimation.progress,
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            if (isAnimationEnabled) {
                                touched = true
                            }
                            onTap()
                        }
                    )
                },
        )

        // The cover sits 31.5% down the bell's height, about 129.4dp in the 360dp example. It is
        // 82% of the bell's width, with width/height 1.0667.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(
                    x = 0.dp,
                    y = screenWidth * (if (!isInEditMode && !isScreenSpecialAspect) 0.68f else 0.73f) / 0.59574468085106f * 0.315f
                )
                .fillMaxWidth(0.82f)
                .aspectRatio(1.0666667f),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_for_main_aeolian_bell_cover),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                if (isAnimationEnabled) {
                                    touched = true
                                }
                                onTap()
                            }
                        )
                    },
            )

            // Caller content is drawn over the cover image.
            content()
        }
    }
}
