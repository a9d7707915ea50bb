package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.ImagePainter
import coil.compose.rememberImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valmevik.dym.R
import com.valmevik.dym.data.http.travel.TravelStarInfo
import com.valmevik.dym.utils.app.AppUtils

// Lays out a star's completion flag, its image and a loading animation shown while the image loads.
@Composable
private fun StarItemView(modifier: Modifier = Modifier, starInfo: TravelStarInfo?, onClick: () -> Unit) {
    val context = LocalContext.current
    // Special-aspect screens keep the layout in place; all others shift it up by dp_30.
    ConstraintLayout(modifier = modifier
        .offset(y = if (AppUtils.isScreenSpecialAspect(context)) 0.dp else -dimensionResource(id = R.dimen.dp_30))
        .fillMaxSize()) {
        val (imageIcon, imageForm, spacer) = createRefs()
        val spSize = dimensionResource(id = R.dimen.dp_70)

        // The flag shows only when isCompleted is exactly 1. A null starInfo or any other value
        // shows the star alone.
        if (starInfo?.isCompleted == 1) {
            Image(
                painter = painterResource(id = R.mipmap.ic_for_foot_print_complete_flag), modifier = Modifier
                    .size(
                        width = dimensionResource(id = R.dimen.dp_40),
                        height = dimensionResource(id = R.dimen.dp_62)
                    )
                    .constrainAs(imageIcon) {
                        bottom.linkTo(anchor = spacer.top)
                        start.linkTo(anchor = imageForm.start)
                        end.linkTo(anchor = imageForm.end)
                    }, contentDescription = "完成标识"
            )

            Spacer(
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.dp_1))
                    .constrainAs(spacer) {
                        // This 1dp spacer is the flag's anchor. Its top is held dp_70 below the
                        // image top and its bottom at the image bottom, and the flag's bottom
                        // rests on it. So the flag follows the image, not the parent.
                        top.linkTo(anchor = imageForm.top, margin = spSize)
                        start.linkTo(anchor = imageForm.start)
                        end.linkTo(anchor = imageForm.end)
                        bottom.linkTo(anchor = imageForm.bottom)
                    },
            )
        }

        Box(
            modifier = Modifier
                .constrainAs(imageForm) {
                    start.linkTo(anchor = parent.start)
                    top.linkTo(anchor = parent.top)
                    end.linkTo(anchor = parent.end)
                    bottom.linkTo(anchor = parent.bottom)
                }
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            val starImageUrl = starInfo?.travelStarImg
            val imagePainter = rememberImagePainter(data = starImageUrl)
            // The loading animation exists only while the painter is in Loading. It leaves
            // composition, and stops looping, once the request moves to another state.
            if (imagePainter.state is ImagePainter.State.Loading) {
                Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.Asset(
                            "lottie/common-loading.zip"
                        )
                    )
                    val progress by animateLottieCompositionAsState(
                        composition,
                        iterations = LottieConstants.IterateForever
                    )

                    LottieAnimation(
                        composition,
                        progress,
                        modifier = Modifier.size(dimensionResource(id = R.dimen.dp_72))
                    )

                }
            }
            // Composed after the animation, so the image sits above it in the Box.
            Image(
                painter = imagePainter,
                contentDescription = "星球",
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        detectTapGestures { onClick() }
                    })

        }
    }
}
