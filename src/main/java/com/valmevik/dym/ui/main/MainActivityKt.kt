package com.valmevik.dym.ui.main

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.utils.app.AppUtils
import com.valmevik.dym.utils.view.imageBitmapResource
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size

@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    starAlpha: Float,
    @DrawableRes bgImgId: Int,
    @DrawableRes roomCloudImgId: Int,
    @DrawableRes floorImgId: Int,
    activityIconContent: @Composable () -> Unit,
    avatarAreaContent: @Composable () -> Unit,
    relationInfoContent: @Composable () -> Unit,
    relationModeContent: @Composable BoxScope.() -> Unit,
    aeolianBellContent: @Composable (modifier: Modifier) -> Unit,
    owlContent: @Composable (modifier: Modifier) -> Unit,
    bubbleMessageContent: @Composable ConstraintLayoutScope.(modifier: Modifier, leftRef: ConstrainedLayoutReference, rightRef: ConstrainedLayoutReference) -> Unit,
    roleContent: @Composable (modifier: Modifier) -> Unit,
    envelopeBoxContent: @Composable (modifier: Modifier) -> Unit,
    duckContent: @Composable (modifier: Modifier) -> Unit
) {
    val dp4 = dimensionResource(id = R.dimen.dp_4)
    val dp5 = dimensionResource(id = R.dimen.dp_5)
    val dp8 = dimensionResource(id = R.dimen.dp_8)
    val dp12 = dimensionResource(id = R.dimen.dp_12)
    val dp20 = dimensionResource(id = R.dimen.dp_20)
    val dp28 = dimensionResource(id = R.dimen.dp_28)
    val dp36 = dimensionResource(id = R.dimen.dp_36)
    val context = LocalContext.current
    val view = LocalView.current
    val isInEditMode = view.isInEditMode
    // Edit mode never reaches AppUtils and counts as a non-special screen. But every later check
    // tests `!isInEditMode && !isScreenSpecialAspect`, so previews take the special-aspect values
    // everywhere except the owl margin.
    val isScreenSpecialAspect = if (isInEditMode) false else AppUtils.isScreenSpecialAspect(context)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    val statusBarHeightDp =
        pixelToDip(LocalWindowInsets.current.statusBars.top)
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val topperBitmap = imageBitmapResource(R.mipmap.bg_for_main_cloud_topper)
        val topperBitmapAspectRatio = topperBitmap.width / topperBitmap.height.toFloat()
        // The topper image spans the screen width, so its height in dp is width divided by aspect
        // ratio. For example, a 1080x270 bitmap gives a ratio of 4.0, and on a 360dp screen the
        // height is 90dp. Several offsets below are derived from this height.
        val topperBitmapHeightDp = screenWidthDp / topperBitmapAspectRatio
        //背景图
        Image(
            painter = painterResource(id = bgImgId),
            contentDescription = "背景图",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        //星空叠加
        Image(
            painter = painterResource(id = R.mipmap.bg_for_main_star1),
            contentDescription = null,
            modifier = Modifier
                .alpha(starAlpha)
                .offset(y = topperBitmapHeightDp / 2)
                .fillMaxWidth()
                .aspectRatio(1.1114551f)
        )
        // This uses the complementary alpha, so the two star layers cross-fade and their opacities
        // always sum to 1.
        Image(
            painter = painterResource(id = R.mipmap.bg_for_main_star2),
            contentDescription = null,
            modifier = Modifier
                .alpha(1.0f - starAlpha)
                .offset(y = topperBitmapHeightDp / 2)
                .fillMaxWidth()
                .aspectRatio(1.1114551f)
        )

        //星空流星
        if (!isInEditMode && AppGlobalConfig.isAppMoveEffectsSupported()) {
            // The meteor animation loops forever. It is composed only outside edit mode and when
            // move effects are supported.
            val meteorComposition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/main-shooting-star.zip"))
            val meteorProgress by animateLottieCompositionAsState(
                meteorComposition,
                iterations = LottieConstants.IterateForever
            )
            LottieAnimation(
                meteorComposition,
                meteorProgress,
                modifier = Modifier.fillMaxSize()
            )
        }

        //主布局
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val floorBitmap = imageBitmapResource(floorImgId)
            // This ratio sets the floor's displayed size and also drives floorOffset below.
            val floorAspectRatio = floorBitmap.width.toFloat() / floorBitmap.height
            val (topperImageRef, treeRef, relationRef, relationModeRef, bellRef, envelopeRef, owlRef,
                roleRef, bubbleRef, duckRef, roomRef, roomAnchorRef, floorRef) = createRefs()

            //树
            TreeView(modifier = Modifier.constrainAs(treeRef) {
                // The tree starts directly under the topper image's computed height.
                top.linkTo(parent.top, topperBitmapHeightDp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            })

            //房间云的定位布局
            val floorHeightDp = pixelToDip(floorBitmap.height)
            // This is an empty anchor whose bottom sits one floor-bitmap height above the floor
            // bottom. The height is converted from raw bitmap pixels, not from the scaled floor.
            // Normal screens lower it by 5dp. The room cloud hangs from this anchor's top.
            Box(modifier = Modifier.constrainAs(roomAnchorRef) {
                bottom.linkTo(
                    floorRef.bottom,
                    if (!isInEditMode && !isScreenSpecialAspect) floorHeightDp - dp5 else floorHeightDp
                )
                end.linkTo(parent.end)
            })

            //房间云
            Image(
                painter = painterResource(id = roomCloudImgId),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(roomRef) {
                        bottom.linkTo(roomAnchorRef.top)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth(0.57222223f)
                    .aspectRatio(1.0618557f)
            )

            //风铃
            val bellTopMargin = topperBitmapHeightDp / (if (!isInEditMode && !isScreenSpecialAspect) 5.0f else 3.0f)
            aeolianBellContent(
                Modifier.constrainAs(bellRef) {
                    top.linkTo(parent.top, bellTopMargin)
                    end.linkTo(owlRef.start)
                }
            )

            //地板
            Image(
                bitmap = floorBitmap, contentDescription = "底部", modifier = Modifier
                    .constrainAs(floorRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .aspectRatio(floorAspectRatio), contentScale = ContentScale.FillBounds
            )

            //顶部背景图
            Image(
                bitmap = topperBitmap,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(topperImageRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .aspectRatio(topperBitmapAspectRatio)
            )

            //顶部信息布局
            Box(
                modifier = Modifier
                    .constrainAs(relationRef) {
                        // The info box stretches across the full width between the parent edges,
                        // so its Row can align to the end.
                        width = Dimension.fillToConstraints
                        // The info box is pushed below the status bar inset, plus 4dp on normal
                        // screens or 8dp otherwise.
                        top.linkTo(
                            parent.top,
                            statusBarHeightDp + if (!isInEditMode && !isScreenSpecialAspect) dp4 else dp8
                        )
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .heightIn(min = dimensionResource(id = R.dimen.dp_59)),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = dimensionResource(id = R.dimen.dp_12)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //活动图标
                    activityIconContent()
                    Spacer(modifier = Modifier.width(dp20))
                    //头像区域
                    avatarAreaContent()
                }
                // This is the later child of the Box, so it is drawn above the icon and avatar
                // row, centred in the box.
                relationInfoContent()
            }

            //关系模式
            val modifier = Modifier
                .offset(y = if (!isInEditMode && !isScreenSpecialAspect) dp5 else dp12)
                .size(R.dimen.dp_85, R.dimen.dp_69)
                .constrainAs(relationModeRef) {
                    // The offset is applied before the constraints, so the box keeps its 85x69
                    // size and is shifted down from just below the info box's end.
                    top.linkTo(relationRef.bottom)
                    end.linkTo(relationRef.end)
                }
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {
                relationModeContent()
            }

            //猫头鹰
            owlContent(
                Modifier.constrainAs(owlRef) {
                    // The extra 28dp depends only on the screen aspect, so edit mode gets 0dp
                    // here.
                    top.linkTo(topperImageRef.bottom, if (isScreenSpecialAspect) dp28 else 0.dp)
                    start.linkTo(treeRef.start)
                }
            )

            // The duck and envelope share this offset. The envelope adds 28dp more so it keeps its
            // position relative to the duck.
            val contentOffsetY = if (!isInEditMode && !isScreenSpecialAspect) dp36 else dp12

            //信封
            envelopeBoxContent(
                Modifier
                    .offset(x = -dp12, y = dp28 + contentOffsetY)
                    .constrainAs(envelopeRef) {
                        // The envelope is chained to the duck's top-end corner, and the -12dp x
                        // offset makes it overlap the duck slightly.
                        bottom.linkTo(duckRef.top)
                        start.linkTo(duckRef.end)
                    }
            )

            // On normal screens the role and duck sit on the parent bottom. Otherwise they rise by
            // one seventh of the displayed floor height. For example, 360dp width with floor ratio
            // 3.0 gives a 120dp floor, so the lift is about 17.1dp.
            val floorOffset = if (!isInEditMode && !isScreenSpecialAspect) 0.dp else (screenWidthDp / floorAspectRatio) / 7.0f

            //角色
            roleContent(
                Modifier.constrainAs(roleRef) {
                    start.linkTo(parent.start, dp12)
                    bottom.linkTo(parent.bottom, floorOffset)
                }
            )

            //小黄鸭
            duckContent(
                Modifier
                    .offset(y = contentOffsetY)
                    .constrainAs(duckRef) {
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom, floorOffset)
                    }
            )

            //气泡
            bubbleMessageContent(
                Modifier.offset(y = dimensionResource(id = R.dimen.dp_20)),
                bubbleRef,
                roleRef
            )
        }
    }
}
