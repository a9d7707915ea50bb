/*
 * Stateless Compose UI for a star footprint screen: a centred row of star indicators, a horizontal
 * pager of star pages with a caller-supplied operate area, a board showing a collection button or
 * a progress view, and a loading screen. StarPagerView measures the screen aspect once and puts
 * its operate area either in the column under the pager or pinned to the bottom of the full-size
 * box. OperateBoardView derives everything from a nullable TravelStarInfo, so each field falls
 * back when absent. The two private helpers unwrap Lottie result and animation state values.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.valmevik.dym.R
import com.valmevik.dym.utils.app.AppUtils
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.valmevik.dym.data.http.travel.TravelStarInfo
import com.valmevik.dym.utils.view.fontDimensionResource
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.res.colorResource

// Star indicator row: lays out one star per index and reports clicks on them.
@Composable
fun StarIndicator(
    modifier: Modifier,
    indicatorCount: Int,
    selectedIndex: Int = 0,
    onClick: (Int) -> Unit
) {
    // Each item gets its own index plus the shared selectedIndex and indicatorCount, so the item
    // alone decides how it looks; an indicatorCount of zero gives an empty row.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        items(indicatorCount) { index ->
            StarIndicatorItem(
                index = index,
                selectedIndex = selectedIndex,
                indicatorCount = indicatorCount,
                onClick = onClick
            )
        }
    }
}

/**
 * Pages come from itemBuilder, and scrolling goes through the caller-owned PagerState, so the
 * caller can read or drive the current page.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun StarPagerView(
    pageCount: Int,
    state: PagerState,
    itemBuilder: @Composable PagerScope.(page: Int) -> Unit,
    operateContent: @Composable BoxScope.() -> Unit,
    ) {
    // Read once per composition; the two checks below both test this value, so the operate view is
    // drawn in exactly one of the two places.
    val screenSpecialAspect = AppUtils.isScreenSpecialAspect(LocalContext.current)
    // Wrapped in a lambda so the same full-width, centred operate area can be called from either
    // the Column or the outer Box.
    val operateView: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center,
        ) {
            operateContent()
        }
    }

    Box(modifier = Modifier
        .fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalPager(
                count = pageCount,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.0405797f),
                state = state,
                content = {
                    itemBuilder(it)
                },
            )

            // Adds a 16dp gap between the pager and the operate view, only in the layout where the
            // operate view sits under the pager.
            if (screenSpecialAspect) {
                Spacer(Modifier.height(dimensionResource(id = R.dimen.dp_16)))
            }

            // On special aspect screens the operate view sits right below the pager,
            // otherwise it is pinned to the bottom of the outer box.
            if (screenSpecialAspect) {
                operateView()
            }
        }

        // As a direct child of the Box it overlays the full-size Column at the bottom instead of
        // pushing the pager up.
        if (!screenSpecialAspect) {
            operateView()
        }
    }
}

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
    // True only when userCardCount is present, above zero and equal to cardCount, e.g. 3 of 3 is
    // true, while 2 of 3 and 0 of 0 are false.
    val isCompleted = info?.userCardCount != null && info.userCardCount > 0 && info.userCardCount == info.cardCount
    // A missing info or title shows an empty title rather than failing.
    val title = if (info?.title == null) "" else info.title;
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title, color = Color.White, fontSize = fontDimensionResource(id = R.dimen.sp_23), fontFamily = FontFamily(Typeface.SERIF))
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_12)))
        // A completed set shows the tappable button; otherwise the card counts go to the progress
        // view.
        if (isCompleted) {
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
                            // Only a tap on the background image calls onButtonClick; the label
                            // text drawn over it adds no handler of its own.
                            detectTapGestures(onTap = { onButtonClick.invoke() })
                        },
                )
                // Elvis binds tighter than ==, so a null isCompleted counts as 0 and gives the
                // second label; only a value of 1 gives the first.
                Text(text = if (info?.isCompleted ?: 0 == 1) "查看图鉴" else "合成印记", color = Color.White, fontSize = fontDimensionResource(id = R.dimen.sp_16), fontFamily = FontFamily(Typeface.SERIF))
            }
        } else {
            // Both counts are passed on still nullable, so the progress view must cope with a
            // missing info.
            ProgressIndicatorView(totalStep = info?.cardCount, walkedStep = info?.userCardCount)
        }
    }
}

// Data loading screen: a title bar above a centred, tap-absorbing progress indicator.
@Composable
fun DataLoadingView(
    actionBarHeight: Dp,
    onBackClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // onBackClick is passed by position as the third argument after the two named ones.
        TitleBarView(
            modifier = Modifier.align(Alignment.Start),
            actionBarHeight = actionBarHeight,
            onBackClick
        )
        // Takes 80% of the height it is offered, full width, and centres the spinner in that area,
        // not in the whole screen.
        Box(
            modifier = Modifier
                .fillMaxHeight(0.8f)
                .fillMaxWidth()
                .pointerInput(Unit) {
                    // Swallow taps so they don't reach the content below while loading
                    detectTapGestures {  }
                },
            contentAlignment = Alignment.Center
        ){
            CircularProgressIndicator(
                color = colorResource(id = R.color.pink_500)
            )
        }
    }
}
