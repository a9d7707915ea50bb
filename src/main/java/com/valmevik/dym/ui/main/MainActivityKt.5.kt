package com.valmevik.dym.ui.main

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.imageBitmapResource

@Composable
fun EnvelopeBoxView(
    modifier: Modifier = Modifier,
    boxImgId: Int,
    hasNewMsg: Boolean,
    catAnimEnabled: Boolean,
    onEnvelopeBoxGlobalPosition: (LayoutCoordinates) -> Unit = { },
    onTap: () -> Unit,
    onEnterHabitus: () -> Unit,
    onEnterTravel: () -> Unit,
    onCatAnimateFinished: () -> Unit,
) {
    val ctx = LocalContext.current
    val isInEditMode = LocalView.current.isInEditMode
    val catLottieComposition = rememberLottieComposition(LottieCompositionSpec.Asset("lottie/main-cat.zip"))
    val catAnimState = rememberLottieAnimatable()
    // Restarts whenever catAnimEnabled changes. When disabled, snapTo still attaches the
    // composition, so the cat draws a still frame instead of nothing. Both branches wait until the
    // asset has loaded.
    LaunchedEffect(
        catAnimEnabled,
        effect = {
            if (catAnimEnabled) catAnimState.animate(
                composition = catLottieComposition.await(),
            ) else catAnimState.snapTo(
                composition = catLottieComposition.await(),
            )
        },
    )
    val catAnimProgress by derivedStateOf { catAnimState.progress }
    // Re-runs on every progress change, so the callback fires once progress reaches the end. It
    // does not fire again while progress stays there.
    LaunchedEffect(
        catAnimProgress,
        effect = {
            if (catAnimState.isAtEnd) onCatAnimateFinished()
        },
    )
    // aspectRatio is width over height, so the height here is about 2.36 times the width.
    Box(Modifier.fillMaxWidth(0.24444444f).aspectRatio(0.42307693f).then(modifier)) {
        Box(Modifier.fillMaxSize()) {
            // The pillar sits at the bottom and the box image at the top, and they overlap. With a
            // 360 dp parent the outer box is 88 × 208 dp, the pillar 131 dp tall and the box image
            // 99 dp, so about 22 dp overlap. The box image is drawn later, so it covers the
            // pillar's top.
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .aspectRatio(0.67175573f),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painterResource(R.mipmap.ic_for_main_envelope_box_pillar),
                    null,
                    Modifier.fillMaxSize(),
                )
                Column(
                    Modifier.fillMaxSize(),
                    Arrangement.Center,
                    Alignment.CenterHorizontally,
                ) {
                    Image(
                        painterResource(R.mipmap.ic_for_main_envelope_box_habitus_record),
                        null,
                        Modifier
                            .fillMaxWidth(0.95454544f)
                            .aspectRatio(42 / 15.5f)
                            .composed {
                                // composed lets remember run per element. A null indication
                                // removes the press ripple from these image buttons.
                                clickable(
                                    interactionSource = remember(::MutableInteractionSource),
                                    indication = null,
                                    onClick = { onEnterHabitus() },
                                )
                            },
                    )
                    Image(
                        painterResource(R.mipmap.ic_for_main_envelope_box_space_travel),
                        null,
                        Modifier
                            .padding(top = dimensionResource(R.dimen.dp_9))
                            .fillMaxWidth(0.95454544f)
                            .aspectRatio(42 / 15.5f)
                            .composed {
                                clickable(
                                    interactionSource = remember(::MutableInteractionSource),
                                    indication = null,
                                    onClick = { onEnterTravel() },
                                )
                            },
                    )
                }
            }
            val envelopeBoxBitmap = imageBitmapResource(boxImgId)
            Image(
                envelopeBoxBitmap,
                null,
                Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .aspectRatio(16 / 18f)
                    .onGloballyPositioned(onEnvelopeBoxGlobalPosition)
                    .pointerInput(Unit) {
                        // Maps the tap from view pixels to bitmap pixels, e.g. a 400 px wide
                        // bitmap shown 200 px wide turns x = 50 into 100. The range check keeps
                        // getPixel in bounds, since a tap on the right or bottom edge maps to
                        // exactly width or height.
                        detectTapGestures(
                            onTap = { offset ->
                                // Only react when the tap lands on a visible pixel of the box image.
                                val x = (offset.x / size.width * envelopeBoxBitmap.width).toInt()
                                val y = (offset.y / size.height * envelopeBoxBitmap.height).toInt()
                                if (x in 0 until envelopeBoxBitmap.width && y in 0 until envelopeBoxBitmap.height &&
                                    Color.alpha(envelopeBoxBitmap.asAndroidBitmap().getPixel(x, y)) != 0
                                ) onTap()
                            },
                        )
                    },
            )
        }
        // Drawn before the cat, so the cat covers the tag where they overlap.
        if (hasNewMsg) {
            Image(
                painterResource(R.mipmap.ic_for_main_msg_alert_tag),
                null,
                Modifier
                    .align(Alignment.TopEnd)
                    .offset(y = dimensionResource(R.dimen.dp_8))
                    .fillMaxWidth(0.25555557f)
                    .aspectRatio(1.2285714f),
            )
        }
        // Declared last, so it draws above the box and the tag. The offset moves it right and down
        // from the top-end corner.
        LottieAnimation(
            catAnimState.composition,
            catAnimState.progress,
            Modifier
                .offset(
                    dimensionResource(R.dimen.dp_10),
                    dimensionResource(R.dimen.dp_6),
                )
                .align(Alignment.TopEnd)
                .fillMaxWidth(0.85227275f)
                .aspectRatio(0.9259259f)
                .drawWithContent {
                    // The Lottie asset is not loaded in the layout preview, so a still image stands in for it.
                    if (isInEditMode) drawImage(
                        (AppCompatResources.getDrawable(ctx, R.mipmap.ic_for_main_cat) as BitmapDrawable).bitmap.asImageBitmap(),
                    )
                    // In preview, the still image is painted under the Lottie content.
                    drawContent()
                },
        )
    }
}
