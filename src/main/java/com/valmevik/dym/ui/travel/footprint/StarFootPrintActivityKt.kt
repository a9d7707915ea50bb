/*
 * Builds the Jetpack Compose pieces of a star footprint screen, with ContentView as the skeleton
 * that stacks a title bar, an indicator slot, a pager slot that takes the leftover height and a
 * card slot over a full-screen background. Callers fill those slots with builder lambdas, as the
 * page preview does with a pager of StarItemView pages. StarCardDataListView turns a snapshot list
 * of cards into StarCardItemView items and reports taps by index. Star images and card icons load
 * through Coil, with a Lottie animation or an unknown-bottle image covering loading and failure.
 * ProgressIndicatorView sizes a canvas from three bitmap resources and floats a walked/total label
 * above it, and DataLoadErrorView is a dimmed overlay offering a reload button.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.pixelToDip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Scaffold
import androidx.compose.ui.platform.LocalContext
import com.valmevik.dym.utils.app.AppUtils as DymAppUtils
import com.valmevik.dym.utils.view.drawablePainter
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.input.pointer.pointerInput
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.ImagePainter
import coil.compose.rememberImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valmevik.dym.data.http.travel.TravelStarInfo
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valmevik.dym.data.http.travel.TravelStarCardInfo
import android.graphics.Typeface
import android.text.TextUtils
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.graphics.drawable.updateBounds
import coil.request.ImageRequest
import com.valmevik.dym.utils.view.fontDimensionResource
import com.telvilia.framework.utils.app.AppUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.colorResource
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import androidx.compose.foundation.Canvas
import com.valmevik.dym.utils.view.imageBitmapResource
import kotlin.comparisons.maxOf
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState

// Title bar: a back button at the top start of a box, centred in the action bar below the status bar.
@Composable
fun TitleBarView(
    modifier: Modifier = Modifier,
    actionBarHeight: Dp,
    onBackClick: () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The back button is a square of this size, so the same value is the ripple diameter and
        // the height subtracted when centring in the action bar.
        val size = dimensionResource(R.dimen.dp_34)
        // Gap that centres the button inside the action bar: if the action bar is 56dp and the
        // button 34dp, (56 - 34) / 2 = 11dp.
        var y = actionBarHeight - size
        y /= 2f
        // The status bar inset top, converted with pixelToDip, is added so the button is pushed
        // down past the status bar; continuing the example, a 24dp inset gives a top padding of
        // 35dp.
        val y2 = pixelToDip(LocalWindowInsets.current.statusBars.top) + (y.value).dp
        // Clamped to zero because Modifier.padding rejects negative values; a negative value only
        // arises when the action bar is shorter than the button and the inset does not make up the
        // difference.
        val finalY = if (y2 < 0.dp) 0.dp else y2
        // Remembered so the same interaction source survives recomposition; with an unbounded
        // ripple of radius size / 2 the press effect is a circle matching the button.
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painterResource(R.mipmap.ic_nav_back),
            contentDescription = "返回",
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.dp_14), top = finalY)
                .size(size)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = size / 2),
                    onClick = { onBackClick() }
                ),
            contentScale = ContentScale.Fit,
        )
    }
}

// Lays out the footprint screen: the scaffold, the background image, the title bar,
// the indicator, and the pager and card areas.
@Composable
fun ContentView(
    actionBarHeight: Dp,
    indicatorBuilder: @Composable ColumnScope.() -> Unit,
    pagerContentBuilder: @Composable BoxScope.() -> Unit,
    cardContentBuilder: @Composable BoxScope.() -> Unit,
    onBackClick: () -> Unit
) {
    // The Scaffold's inner padding, passed in as it, is applied to the Box below so the background
    // and column stop short of the bottom bar.
    Scaffold(modifier = Modifier.fillMaxSize(), bottomBar = StarFootPrintActivityContents.lambda_1) {
        Box(modifier = Modifier
            .padding(paddingValues = it)
            .fillMaxSize()) {
            // Drawn first so everything in the Column paints over it; FillBounds stretches it to
            // the box without keeping its aspect ratio.
            val painter = drawablePainter(id = R.mipmap.bg_for_foot_print)
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painter,
                contentDescription = "背景图",
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Aligned to Start on its own, so the title bar stays at the left edge while the
                // column centres its other children horizontally.
                TitleBarView(
                    modifier = Modifier.align(Alignment.Start),
                    actionBarHeight = actionBarHeight,
                    onBackClick = onBackClick
                )
                indicatorBuilder()
                // weight(1f) gives this box all height left after the title bar, indicator, card
                // area and bottom spacer are measured, so the pager slot grows or shrinks with the
                // screen while the others keep their natural size.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    pagerContentBuilder()
                }
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    cardContentBuilder()
                }
                // The bottom spacer is dp_35 on screens DymAppUtils.isScreenSpecialAspect reports
                // as special and dp_0 otherwise, lifting the card area only on those screens.
                Spacer(
                    modifier = Modifier.height(
                        height = dimensionResource(
                            id = if (DymAppUtils.isScreenSpecialAspect(LocalContext.current)) R.dimen.dp_35 else R.dimen.dp_0
                        )
                    )
                )
            }
        }
    }
}

// Lays out a star's completion flag, its image and a loading animation shown while the image loads.
@Composable
fun StarItemView(modifier: Modifier = Modifier, starInfo: TravelStarInfo?, onClick: () -> Unit) {
    val context = LocalContext.current
    // On screens not reported as special aspect the whole star layout is shifted up by dp_30; on
    // special ones it keeps its place.
    ConstraintLayout(modifier = modifier
        .offset(y = if (DymAppUtils.isScreenSpecialAspect(context)) 0.dp else -dimensionResource(id = R.dimen.dp_30))
        .fillMaxSize()) {
        // imageIcon and spacer are only placed when the star is completed; imageForm is always
        // placed and is the anchor for both.
        val (imageIcon, imageForm, spacer) = createRefs()
        val spSize = dimensionResource(id = R.dimen.dp_70)

        // Only an isCompleted of exactly 1 shows the flag; a null starInfo, a null field or any
        // other value hides it.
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

            // An invisible dp_1 anchor: its top is linked dp_70 below the star's top and its
            // bottom to the star's bottom, so ConstraintLayout centres it in that span; the flag's
            // bottom is linked to this anchor, which puts the flag above that point, horizontally
            // centred on the star.
            Spacer(
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.dp_1))
                    .constrainAs(spacer) {
                        top.linkTo(anchor = imageForm.top, margin = spSize)
                        start.linkTo(anchor = imageForm.start)
                        end.linkTo(anchor = imageForm.end)
                        bottom.linkTo(anchor = imageForm.bottom)
                    },
            )
        }

        // Pinned to all four sides of the parent and filling it, so the star image and the loading
        // animation are centred in the whole layout.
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
            // The painter's state is read just below to decide whether the loading animation is
            // shown, and reading it makes this block recompose as the load progresses.
            val imagePainter = rememberImagePainter(data = starImageUrl)
            // While Coil reports Loading the Lottie box is composed first, so the star Image that
            // follows in the same Box is drawn on top of it.
            if (imagePainter.state is ImagePainter.State.Loading) {
                Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
                    // The composition is loaded from the asset zip and remembered; IterateForever
                    // keeps progress looping, so the animation runs until the state leaves Loading
                    // and this branch drops out of composition.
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
            // Taps are caught with detectTapGestures inside pointerInput rather than clickable, so
            // tapping the star shows no ripple or other indication.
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

// Star footprint card row: draws a spacer when there are no cards,
// and otherwise a horizontally centred lazy row with one item per card.
@Composable
fun StarCardDataListView(
    modifier: Modifier = Modifier,
    list: SnapshotStateList<TravelStarCardInfo>?,
    onItemClick: (Int) -> Unit = {},
) {
    // A spacer of the same dp_92 height stands in for the row when the list is null or empty, so
    // the layout above keeps its height; the caller's modifier is not applied to it.
    if (list.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_92)))
    } else {
        // Center arrangement keeps a short list grouped in the middle of the row; once the items
        // are wider than the row it scrolls horizontally, with dp_20 padding at each end.
        LazyRow(
            modifier = modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.dp_92)),
            contentPadding = PaddingValues(
                horizontal = dimensionResource(R.dimen.dp_20)
            ),
            horizontalArrangement = Arrangement.Center
        ) {
            // onItemClick receives the position in the list, not the card object, so the caller
            // has to look the card up by index in the same list.
            itemsIndexed(list) { index, card ->
                StarCardItemView(info = card, onClick = { onItemClick.invoke(index) })
            }
        }
    }
}

// Card item of the star footprint screen: a bottle image, an optional "new" tag and a title;
// taps on the bottle call onClick.
@Composable
fun StarCardItemView(
    modifier: Modifier = Modifier,
    info: TravelStarCardInfo,
    onClick: () -> Unit = {}
) {
    // The caller's modifier is applied to the tappable image box below, not to this column, so it
    // and the tap handling cover only the bottle area and not the title.
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = modifier
                .size(dimensionResource(id = R.dimen.dp_74))
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            onClick()
                        },
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The remote icon is used only when userNums is non-null and not -1 and icon is
            // non-empty; e.g. a null userNums becomes -1 and shows the local unknown bottle, while
            // userNums 0 with an icon URL loads it, using the same unknown bottle as placeholder,
            // fallback and error image.
            Image(
                painter = if ((info.userNums ?: -1) != -1
                    && !TextUtils.isEmpty(info.icon)
                ) rememberImagePainter(
                    request = ImageRequest.Builder(LocalContext.current)
                        .data(data = info.icon)
                        .apply(block = {
                            fallback(R.mipmap.bg_for_foot_print_unknown_bottle)
                            error(R.mipmap.bg_for_foot_print_unknown_bottle)
                            placeholder(R.mipmap.bg_for_foot_print_unknown_bottle)
                        }).build(),
                ) else painterResource(id = R.mipmap.bg_for_foot_print_unknown_bottle),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.dp_68))
                    .height(dimensionResource(id = R.dimen.dp_70))
                    .align(alignment = Alignment.BottomCenter),
                contentScale = ContentScale.Crop,
            )
            // The new tag is composed after the bottle so it overlaps the box's top end corner;
            // only isNew == 1 shows it.
            if (info.isNew == 1) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_for_foot_print_new_bottle_tag),
                    contentDescription = null,
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.dp_33))
                        .height(dimensionResource(id = R.dimen.dp_30_5))
                        .padding(dimensionResource(id = R.dimen.dp_4))
                        .align(alignment = Alignment.TopEnd),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // The title shows only when userNums is zero or more, so a null userNums, treated as -1,
        // hides it; a null title is shown as empty text.
        if ((info.userNums ?: -1) >= 0) {
            // Fetched through the framework AppUtils, not the DymAppUtils alias, on each
            // composition, and drawn by hand behind the text instead of through a painter.
            val drawable =
                AppUtils.getDrawableById(LocalContext.current, R.mipmap.bg_for_star_footprint_card_name)
            Text(
                text = "${info.title ?: ""}",
                modifier = Modifier
                    .offset(y = -dimensionResource(id = R.dimen.dp_12))
                    .wrapContentSize()
                    .drawBehind {
                        // drawBehind comes before padding in the chain, so size here includes the
                        // dp_7 and dp_2 padding and the name background covers the padded text;
                        // bounds are reset on every draw so they follow the text width.
                        drawable.updateBounds(0.toInt(), 0.toInt(), size.width.toInt(), size.height.toInt())
                        drawable.draw(drawContext.canvas.nativeCanvas)
                    }
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.dp_7),
                        vertical = dimensionResource(id = R.dimen.dp_2),
                    )
                    .align(alignment = Alignment.CenterHorizontally),
                color = Color.White,
                fontSize = fontDimensionResource(R.dimen.sp_11),
                fontFamily = FontFamily(Typeface.SERIF),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * A dimmed full-screen overlay with a white rounded card holding an illustration, a failure
 * message and a reload button; the button reports through onReloadClick and taps on the overlay
 * through onTouchOutside.
 */
@Composable
fun DataLoadErrorView(onReloadClick: () -> Unit = {}, onTouchOutside: () -> Unit = {}) {
    // fillMaxSize with the black_alpha background covers everything behind it, and the tap
    // detector on this box is what calls onTouchOutside.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_alpha))
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    onTouchOutside()
                })
            },
        contentAlignment = Alignment.Center
    ) {
        // background comes before padding, so the white rounded shape includes the dp_30 and dp_16
        // inner padding around the content.
        Column(
            modifier = Modifier
                .background(
                    Color.White,
                    RoundedCornerShape(dimensionResource(id = R.dimen.dp_12))
                )
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dp_30),
                    vertical = dimensionResource(id = R.dimen.dp_16)
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //插画
            Image(
                painter = painterResource(id = R.mipmap.ic_for_travel_shop_store_empty_data),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(id = R.dimen.dp_149))
            )
            Text(
                text = "数据加载失败，请重试",
                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                color = colorResource(id = R.color.purple_150),
                fontFamily = FontFamily(Typeface.SERIF),
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_30)))
            // The overlay keeps no state of its own and does not hide itself, so dismissing it
            // after a reload tap is left to the caller.
            CommonButtonView(
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.dp_117))
                    .height(dimensionResource(id = R.dimen.dp_42)),
                text = "重新加载",
                backgroundColor = colorResource(id = R.color.pink_500),
                borderColor = colorResource(id = R.color.pink_600),
                textColor = Color.White,
                onClick = onReloadClick
            )
        }
    }
}

/**
 * Draws a collection progress bar from three bitmaps, a background bar, a fill and a fill head,
 * and puts the walked/total label above it; the sizes measured here are handed to
 * ProgressIndicatorDrawBlock for the canvas.
 */
@Composable
fun ProgressIndicatorView(totalStep: Int?, walkedStep: Int?) {

    // Fraction of steps walked: walkedStep 5 and totalStep 10 give 0.5. A null walkedStep counts
    // as 0, and a null totalStep is replaced by 0.0001f so the division always has a non-null
    // divisor.
    val per = (walkedStep?.toFloat() ?: 0f) / (totalStep?.toFloat() ?: 0.0001f)
    // progress
    // bg bar imageid
    val bgImageId = R.mipmap.bg_for_foot_print_progress_bar
    // Bitmap sizes are read in pixels and converted with pixelToDip so layout sizes and offsets
    // are in Dp; each .value is later passed to the draw block as a plain float.
    val bgBitmap = imageBitmapResource(bgImageId)
    val bgBitmapWidth = pixelToDip(bgBitmap.width)
    val bgBitmapHeight = pixelToDip(bgBitmap.height)

    // process bitmap
    val processImgId = R.mipmap.bg_for_foot_print_progress_bar_process
    val processBitmap = imageBitmapResource(processImgId)
    val processMaxWidth = pixelToDip(processBitmap.width)
    val processMaxHeight = pixelToDip(processBitmap.height)

    // process header bitmap
    val processHeaderImgId = R.mipmap.bg_for_foot_print_progress_bar_process_head
    val processHeaderBitmap = imageBitmapResource(processHeaderImgId)
    // The header height takes part in realHeight below, and both header sizes go to the draw
    // block.
    val processHeaderHeight = pixelToDip(processHeaderBitmap.height)
    val processHeaderWidth = pixelToDip(processHeaderBitmap.width)

    //the real process view width
    val realWidth = maxOf(bgBitmapWidth, processMaxHeight)
    //the process view height
    val realHeight = maxOf(bgBitmapHeight, processMaxHeight, processHeaderHeight)
    //process header [bottom line] offset y
    val processOffsetY = realHeight - processMaxHeight

    // The canvas box is as tall as the tallest of the three bitmaps, and the label box is moved up
    // by realHeight minus the fill height; e.g. bitmaps 20, 12 and 24 dp high give realHeight 24
    // and an upward offset of 12dp.
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // Create references for each composable to constrain
        val (progressBox, processBox) = createRefs()

        // process header
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(processBox, StarItemConstraintsLambda(progressBox, progressBox))
                .offset(y = -processOffsetY)
                .wrapContentSize()
        ) {
            // The label is its own composable, so this inner ConstraintLayout wraps only the text.
            ProgressIndicatorLayoutContent(totalStep = totalStep, walkedStep = walkedStep)
        }
        // Fixed to realWidth by realHeight, so the Canvas inside, which fills it, gets exactly the
        // size computed from the bitmaps.
        Box(
            Modifier
                .constrainAs(progressBox, ProgressIndicatorConstraints)
                .size(realWidth, realHeight), contentAlignment = Alignment.TopStart
        ) {
            //progress bar and process
            Canvas(
                Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                ProgressIndicatorDrawBlock(
                    realHeight.value,
                    bgBitmapHeight.value,
                    realWidth.value,
                    processMaxWidth.value,
                    processMaxHeight.value,
                    per,
                    processHeaderWidth.value,
                    processHeaderHeight.value,
                    bgBitmapWidth.value,
                    bgBitmap,
                    processBitmap,
                    processHeaderBitmap
                )
            )
        }
    }
}

// 进度条头部上方的收集进度文字，例如 "2/3"
@Composable
private fun ProgressIndicatorLayoutContent(totalStep: Int?, walkedStep: Int?) {
    // Null counts show as 0, so with both missing the label reads "0/0".
    Text(
        text = "${walkedStep ?: 0}/${totalStep ?: 0}",
        color = Color.White,
        fontSize = fontDimensionResource(id = R.dimen.sp_11),
        fontFamily = FontFamily(Typeface.SERIF)
    )
}

@Preview(showBackground = true, showSystemUi = true, backgroundColor = -1)
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun PreviewPageContentView() {
    // Two sample stars, neither completed, so the preview shows no completion flag; no
    // travelStarImg is passed to either.
    val starInfoList = listOf(
        TravelStarInfo(
            title = "甜心城市",
            cardCount = 5,
            userCardCount = 5,
            isCompleted = 0
        ),
        TravelStarInfo(
            title = "鲸落城市",
            cardCount = 3,
            userCardCount = 2,
            isCompleted = 0
        )
    )
    // The same pagerState goes to the pager and the indicator, whose selectedIndex reads
    // currentPage, so both follow the same page.
    val pagerState = rememberPagerState()
    val context = LocalContext.current
    // Only the pager slot is filled; the indicator slot, the card slot and the back action get
    // empty lambdas.
    ContentView(
        pixelToDip(AppUtils.getActionBarHeight(context)),
        {},
        {
            StarPagerView(starInfoList.size, pagerState, { page ->
                StarItemView(starInfo = starInfoList[page]) {}
            }, {
                StarIndicator(modifier = Modifier, indicatorCount = starInfoList.size, selectedIndex = pagerState.currentPage) {}
            })
        },
        {},
        {}
    )
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun PreviewDataLoadErrorView() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With 10 total and 5 walked the fill fraction is 0.5 and the label reads "5/10".
        ProgressIndicatorView(10, 5)
        DataLoadErrorView()
    }
}
