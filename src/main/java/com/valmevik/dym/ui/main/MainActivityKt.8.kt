package com.valmevik.dym.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valmevik.dym.R
import com.telvilia.framework.utils.app.AppUtils

/**
 * Square duck animation whose side is about 0.389 of the parent width, so about 140 dp on a 360 dp
 * wide parent. Tapping it calls onTap.
 */
@Composable
private fun RecordDuckView(
    modifier: Modifier = Modifier,
    isContentVisible: Boolean = true,
    onTap: () -> Unit
) {
    // The fixed width and square ratio come before the caller's modifier, so anything the caller
    // passes is applied inside that size.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.38888888888888884f)
            .aspectRatio(1f / 1f)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        val ctx = LocalContext.current
        val isInPreview = LocalView.current.isInEditMode
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.Asset("lottie/main-duck.zip")
        )
        val progress by animateLottieCompositionAsState(
            composition = composition,
            speed = 1f,
            restartOnPlay = true,
            iterations = LottieConstants.IterateForever
        )
        // When hidden, the Box still takes its space and the animation keeps advancing, but taps
        // are not detected because the gesture handler sits on the animation.
        if (isContentVisible) {
            LottieAnimation(
                composition = composition,
                progress = progress,
                modifier = Modifier
                    .fillMaxSize()
                    .drawWithContent {
                        // In edit mode, draws the static duck bitmap beneath the animation
                        if (isInPreview) {
                            drawImage(AppUtils.getBitmapById(ctx, R.mipmap.ic_for_main_record_duck)
                                .asImageBitmap())
                        }
                        drawContent()
                    }
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                onTap()
                            }
                        )
                    }
            )
        }
    }
}
