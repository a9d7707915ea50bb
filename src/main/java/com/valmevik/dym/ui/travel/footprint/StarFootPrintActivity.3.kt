package com.valmevik.dym.ui.travel.footprint

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.valmevik.dym.R
import com.valmevik.dym.data.http.travel.TravelStarInfo
import com.valmevik.dym.utils.view.fontDimensionResource

// Reads the loaded Lottie composition of a star item, null while still loading.
private fun starItemComposition(result: LottieCompositionResult): LottieComposition? {
    return result.value
}

// Reads the current progress of a star item's Lottie animation.
private fun starItemProgress(state: LottieAnimationState): Float {
    return state.progress
}

@Composable
fun OperateBoardView(modifier: Modifier = Modifier, info: TravelStarInfo?, onButtonClick: () -> Unit = {}) {
    // Completed needs a non-null owned count above zero that equals cardCount, so owning zero
    // cards never counts even when cardCount is also zero.
    val isCompleted = info?.userCardCount != null && info.userCardCount > 0 && info.userCardCount == info.cardCount
    // A null title becomes an empty string, so the space above the spacer stays in the layout.
    val title = if (info?.title == null) "" else info.title;
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title, color = Color.White, fontSize = fontDimensionResource(id = R.dimen.sp_23), fontFamily = FontFamily(Typeface.SERIF))
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_12)))
        if (isCompleted) {
            // The button takes 42.5% of the column width at a fixed dp_58 height, with the label
            // centred over the stretched background.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.425F)
                    .height(dimensionResource(id = R.dimen.dp_58)),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painterResource(id = R.mipmap.bg_for_foot_print_btn_bg),
                    contentDescription = "按钮背景",
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = { onButtonClick.invoke() })
                        },
                )
                // Elvis binds tighter than ==, so a null isCompleted counts as 0 and shows the
                // second label; only the value 1 shows the first.
                Text(text = if (info?.isCompleted ?: 0 == 1) "查看图鉴" else "合成印记", color = Color.White, fontSize = fontDimensionResource(id = R.dimen.sp_16), fontFamily = FontFamily(Typeface.SERIF))
            }
        } else {
            // Also shown when info is null, with both counts passed as null.
            ProgressIndicatorView(cardCount = info?.cardCount, userCardCount = info?.userCardCount)
        }
    }
}
