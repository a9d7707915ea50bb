/*
 * Builds the app's main screen in Compose. ContentView stacks a background, two crossfading star
 * layers and an optional looping meteor. On top of those, a ConstraintLayout places fixed images
 * (tree, room cloud, floor, topper) and positions the caller-supplied content lambdas against
 * them. The other composables are self-contained scene pieces (bell, envelope box, owl, role,
 * duck, bubbles, avatars, relation tags); each sizes itself as a fraction of the incoming width
 * with a fixed aspect ratio and applies a caller Modifier. Most layout values switch between a
 * normal-screen branch and a branch used on special-aspect screens and in the layout preview.
 * Animated pieces pick a Lottie composition in a LaunchedEffect, and in edit mode they draw a
 * static image instead.
 */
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
import com.valmevik.dym.utils.app.AppUtils as DymAppUtils
import com.valmevik.dym.utils.view.imageBitmapResource
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.telvilia.framework.utils.app.AppUtils
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.pointer.pointerInput
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.resetToBeginning
import com.airbnb.lottie.compose.rememberLottieAnimatable
import android.graphics.Typeface
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import android.graphics.Color as AndroidColor
import android.graphics.drawable.BitmapDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import com.valmevik.dym.data.enums.RoleMoodType
import com.valmevik.dym.data.enums.UserRelationType
import androidx.compose.foundation.layout.requiredSizeIn
import com.valmevik.dym.utils.view.drawablePainter
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import coil.compose.rememberImagePainter
import com.valmevik.dym.utils.view.width
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

/**
 * Ten content lambdas fill the scene. Five of the six that take a Modifier receive one that
 * already carries constrainAs, so they must apply it or they lose their position. The bubble slot
 * instead gets a plain offset Modifier plus bubbleRef and roleRef, and constrains itself inside
 * ConstraintLayoutScope.
 */
@Composable
internal fun ContentView(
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
    // Every margin and offset in this layout is read from these dimension resources, not written
    // as dp literals.
    val dp4 = dimensionResource(id = R.dimen.dp_4)
    val dp5 = dimensionResource(id = R.dimen.dp_5)
    val dp8 = dimensionResource(id = R.dimen.dp_8)
    val dp12 = dimensionResource(id = R.dimen.dp_12)
    val dp20 = dimensionResource(id = R.dimen.dp_20)
    val dp28 = dimensionResource(id = R.dimen.dp_28)
    val dp36 = dimensionResource(id = R.dimen.dp_36)
    val context = LocalContext.current
    val view = LocalView.current
    // In edit mode isScreenSpecialAspect is false, and every normal-only branch also requires
    // !isInEditMode. So the preview takes the special-aspect values everywhere except the owl
    // margin, which tests isScreenSpecialAspect alone.
    val isInEditMode = view.isInEditMode
    // The aspect query is skipped in edit mode, where the value is fixed at false.
    val isScreenSpecialAspect = if (isInEditMode) false else DymAppUtils.isScreenSpecialAspect(context)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    // The status-bar inset comes in pixels and goes through pixelToDip; it pushes the top info box
    // below the status bar.
    val statusBarHeightDp =
        pixelToDip(LocalWindowInsets.current.statusBars.top)
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val topperBitmap = imageBitmapResource(R.mipmap.bg_for_main_cloud_topper)
        // Both operands become Float before dividing, so a 1080 x 360 px topper gives 3.0 rather
        // than a truncated integer.
        val topperBitmapAspectRatio = topperBitmap.width / topperBitmap.height.toFloat()
        // This is the height the topper takes when stretched to the full screen width: a ratio of
        // 3.0 on a 360dp-wide screen gives 120dp. The star offset, the tree's top margin and the
        // bell margin are all derived from it.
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
        // This layer uses the complementary alpha, so the two star layers always add up to full
        // opacity: starAlpha 0.3 shows star1 at 0.3 and this one at 0.7. Both start half a topper
        // height down and keep a 1.1114551 width-to-height ratio at full width.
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
        if (!isInEditMode && AppGlobalConfig.isAppMoveEffectsSupported) {
            // The meteor asset is loaded only when this branch is composed, which is outside edit
            // mode and when moving effects are supported.
            val meteorComposition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/main-shooting-star.zip"))
            // IterateForever keeps the progress cycling for as long as this branch stays in
            // composition; leaving the branch stops it.
            val meteorProgress by animateLottieCompositionAsState(
                meteorComposition,
                iterations = LottieConstants.IterateForever
            )
            // Emitted after the star layers, so it paints over them; the ConstraintLayout below
            // paints over the meteor.
            LottieAnimation(
                meteorComposition,
                meteorProgress,
                modifier = Modifier.fillMaxSize()
            )
        }

        //主布局
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // The floor bitmap is decoded here because its size feeds the floor aspect ratio, the
            // room anchor distance and floorOffset.
            val floorBitmap = imageBitmapResource(floorImgId)
            val floorAspectRatio = floorBitmap.width.toFloat() / floorBitmap.height
            // Thirteen references are created. Draw order follows the order in which children are
            // emitted below, not this list, so later children paint over earlier ones.
            val (topperImageRef, treeRef, relationRef, relationModeRef, bellRef, envelopeRef, owlRef,
                roleRef, bubbleRef, duckRef, roomRef, roomAnchorRef, floorRef) = createRefs()

            //树
            TreeView(modifier = Modifier.constrainAs(treeRef) {
                // The tree's top margin equals the topper height, so the tree begins where the
                // full-width topper band ends.
                top.linkTo(parent.top, topperBitmapHeightDp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            })

            //房间云的定位布局
            val floorHeightDp = pixelToDip(floorBitmap.height)
            // This empty Box serves only as a vertical anchor for the room cloud. Its bottom sits
            // floorHeightDp above the floor's bottom, or 5dp less on normal screens. floorHeightDp
            // is pixelToDip of the floor bitmap's pixel height, not the floor's laid-out height.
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
                        // The room cloud hangs from the anchor: its bottom meets the anchor's top
                        // and its end is at the screen end. It takes 57.2% of the width with a
                        // 1.0618557 ratio, so on a 360dp screen it is about 206 x 194dp.
                        bottom.linkTo(roomAnchorRef.top)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth(0.57222223f)
                    .aspectRatio(1.0618557f)
            )

            //风铃
            val bellTopMargin = topperBitmapHeightDp / (if (!isInEditMode && !isScreenSpecialAspect) 5.0f else 3.0f)
            // The bell's top margin is a fifth of the topper height on normal screens and a third
            // otherwise, so 120dp gives 24dp or 40dp. With its start on owlRef.end and its end on
            // the parent's end, the bell centres in the space right of the owl, so moving the owl
            // moves the bell.
            aeolianBellContent(
                Modifier.constrainAs(bellRef) {
                    top.linkTo(parent.top, bellTopMargin)
                    start.linkTo(owlRef.end)
                    end.linkTo(parent.end)
                }
            )

            //地板
            Image(
                bitmap = floorBitmap, contentDescription = "底部", modifier = Modifier
                    .constrainAs(floorRef) {
                        // The floor spans the full width at the bottom. FillBounds stretches the
                        // bitmap to the box that floorAspectRatio gives, which keeps the bitmap's
                        // own proportions at full width.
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
                        // Emitted after the bell, tree, room and floor, so the topper paints over
                        // any of them that reach into its band. The bell's top margin puts it
                        // inside this band.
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
                        // fillToConstraints makes the info box span from the parent's start to its
                        // end instead of wrapping its content.
                        width = Dimension.fillToConstraints
                        // The top margin is the status-bar height plus 4dp on normal screens, or
                        // plus 8dp otherwise.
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
                // The Row is pinned to the box's right edge with 12dp end padding, holding the
                // activity icon, a 20dp gap, then the avatar area.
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
                // Emitted after the Row, so the relation info is centred in the box and paints
                // over the icon and avatars wherever they overlap.
                relationInfoContent()
            }

            //关系模式
            val modifier = Modifier
                .offset(y = if (!isInEditMode && !isScreenSpecialAspect) dp5 else dp12)
                .size(R.dimen.dp_85, R.dimen.dp_69)
                .constrainAs(relationModeRef) {
                    // The relation-mode box hangs under the info box, aligned to its end. Its
                    // offset (5dp normal, 12dp otherwise) moves only drawing, not the constrained
                    // slot. The local name `modifier` shadows ContentView's parameter for the rest
                    // of this block.
                    top.linkTo(relationRef.bottom)
                    end.linkTo(relationRef.end)
                }
            // The Box supplies the BoxScope receiver that relationModeContent needs for its own
            // alignment.
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {
                relationModeContent()
            }

            //猫头鹰
            owlContent(
                Modifier.constrainAs(owlRef) {
                    // In edit mode isScreenSpecialAspect is false, so this margin is 0dp there,
                    // unlike the other branches that switch to their special values in the
                    // preview.
                    top.linkTo(topperImageRef.bottom, if (isScreenSpecialAspect) dp28 else 0.dp)
                    // The owl's start follows the tree's start, and the bell's start follows the
                    // owl's end.
                    start.linkTo(treeRef.start)
                }
            )

            // The duck is shifted down by contentOffsetY and the envelope by 28dp more, while the
            // envelope's bottom constraint uses the duck's unshifted top. So the envelope's visual
            // bottom lands 28dp below the duck's visual top. On normal screens the shifts are 36dp
            // and 64dp; otherwise 12dp and 40dp.
            val contentOffsetY = if (!isInEditMode && !isScreenSpecialAspect) dp36 else dp12

            //信封
            envelopeBoxContent(
                Modifier
                    .offset(x = -dp12, y = dp28 + contentOffsetY)
                    .constrainAs(envelopeRef) {
                        // The envelope stands on the duck, its end at the screen's end less the -12dp x offset.
                        bottom.linkTo(duckRef.top)
                        end.linkTo(parent.end)
                    }
            )

            // The offset is 0dp on normal screens; otherwise it is a seventh of the floor's
            // full-width height. A 360dp screen with a floor ratio of 3.0 gives a 120dp floor and
            // an offset of about 17.1dp.
            val floorOffset = if (!isInEditMode && !isScreenSpecialAspect) 0.dp else (screenWidthDp / floorAspectRatio) / 7.0f

            //角色
            roleContent(
                Modifier.constrainAs(roleRef) {
                    // The role sits 12dp from the start and is lifted by floorOffset. roleRef is
                    // also passed to the bubble slot as its right reference, so the bubble can
                    // attach to the role.
                    start.linkTo(parent.start, dp12)
                    bottom.linkTo(parent.bottom, floorOffset)
                }
            )

            //小黄鸭
            duckContent(
                Modifier
                    .offset(y = contentOffsetY)
                    .constrainAs(duckRef) {
                        // The duck is right-aligned and lifted by the same floorOffset as the
                        // role, then drawn contentOffsetY lower.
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

/**
 * Draws the tree image at whatever size the given modifier produces; ContentView supplies only
 * constraints.
 */
@Composable
private fun TreeView(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The drawable is fetched through AppUtils.getDrawableById on each composition and wrapped by
    // rememberDrawablePainter, which draws a platform Drawable in Compose.
    val treeImage = rememberDrawablePainter(
        drawable = AppUtils.getDrawableById(context, R.mipmap.bg_for_main_tree)
    )
    // Fit with TopStart keeps the whole tree visible and pinned to the top-left of its bounds.
    Image(
        painter = treeImage,
        contentDescription = "树",
        modifier = modifier,
        alignment = Alignment.TopStart,
        contentScale = ContentScale.Fit
    )
}

/* JsBridgeDropDownMenu stays a comment: nothing calls it, and JsBridgeServer, Tertiary500, White and FontSize16
   exist in no version of this code.
@Composable
private fun JsBridgeDropDownMenu(
    menus: List<JsBridgeServer.JsAction>,
    expanded: Boolean,
    dismiss: () -> Unit
) {
    // The caller owns visibility: dismiss must set expanded to false, or the menu stays open.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = {
            dismiss()
        },
        Modifier.background(Tertiary500)
    ) {
        // An empty list still opens an empty menu.
        menus.forEach {
            Text(
                it.name.toString(),
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .clickable {
                        // Tapping any entry only calls dismiss, the same path as an outside tap or
                        // back press.
                        dismiss()
                    },
                color = White,
                fontSize = FontSize16
            )
        }
    }
}
*/

@Preview
@Composable
fun TreeViewPreview() {
    // Renders TreeView with a default Modifier, so it shows at the image's intrinsic size.
    TreeView()
}

/**
 * A tappable wind-bell: a Lottie animation plays once per tap, with a cover image and caller
 * content laid over its lower part. uiThemeId and the app channel decide which composition is
 * shown.
 */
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
    val isScreenSpecialAspect = if (isInEditMode) false else DymAppUtils.isScreenSpecialAspect(context)
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val defaultSpacing = dimensionResource(R.dimen.dp_20)
    // All four compositions are requested up front, so a theme change only awaits a load that has
    // already started.
    val aeolianBellComposition = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("lottie/main-aeolian-bell.zip")
    )
    val aeolianBellHuaweiComposition = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("lottie/main-aeolian-bell.zip")
    )
    val aeolianBellColorfulComposition = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("lottie/main-aeolian-bell-colorful.zip")
    )
    val aeolianBellColorfulCompositionForHuawei = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("lottie/main-aeolian-bell-colorful-huawei.zip")
    )
    // touched connects the tap handlers to the effect below; taps set it and the effect consumes
    // it.
    var touched by remember { mutableStateOf(false) }
    // One animatable holds whichever composition was last snapped in, and the LottieAnimation
    // below draws it.
    val aeolianBellAnimation = rememberLottieAnimatable()

    // Pick the animation for the current theme and distribution channel
    LaunchedEffect(key1 = uiThemeId) {
        // uiThemeId 1 selects the colourful variants and any other id the plain ones. Within each,
        // the channel name chooses between two compositions. snapTo swaps in the composition
        // without starting playback, so the bell stays still until tapped.
        aeolianBellAnimation.snapTo(
            when (uiThemeId) {
                1 -> {
                    // The channel check is an exact, case-sensitive string comparison against
                    // AppGlobalConfig.appChannelName.
                    if (AppGlobalConfig.appChannelName == "huawei") {
                        aeolianBellColorfulCompositionForHuawei.await()
                    } else {
                        aeolianBellColorfulComposition.await()
                    }
                }
                else -> {
                    if (AppGlobalConfig.appChannelName == "huawei") {
                        aeolianBellHuaweiComposition.await()
                    } else {
                        aeolianBellComposition.await()
                    }
                }
            }
        )
    }

    // Reading progress through a delegated state makes each progress change recompose and relaunch
    // the effect keyed on it below.
    val aeolianBellAnimProgress by derivedStateOf { aeolianBellAnimation.progress }

    // This effect relaunches on every progress change and on every change of touched. It either
    // rewinds a finished play or starts a new one-shot play after a tap.
    LaunchedEffect(key1 = aeolianBellAnimProgress, key2 = touched) {
        // When the animation reaches its end, it returns to the first frame and any pending tap is
        // dropped, so every play ends resting at the start.
        if (aeolianBellAnimation.isAtEnd) {
            touched = false
            aeolianBellAnimation.resetToBeginning()
        } else {
            // touched is cleared before playing so the same tap cannot trigger a second play when
            // the effect relaunches.
            if (touched) {
                touched = false
                aeolianBellAnimation.resetToBeginning()
                // Clearing touched and every progress frame relaunch this effect and cancel this
                // coroutine. OnIterationFinish lets the single iteration run on to its end anyway.
                // initialProgress is read just after the reset, so playback starts from the first
                // frame.
                aeolianBellAnimation.animate(
                    composition = aeolianBellAnimation.composition,
                    iterations = 1,
                    initialProgress = aeolianBellAnimation.progress,
                    cancellationBehavior = LottieCancellationBehavior.OnIterationFinish
                )
            }
        }
    }

    // The box is 68% of the screen width on normal screens (73% otherwise), and its height is the
    // width divided by 0.59574468. A 360dp screen gives about 244.8 x 410.9dp, raised 20dp. The
    // caller's modifier comes after this size, so a size it sets cannot override this one.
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
        // The preview draws a static full-bell image underneath, since the Lottie composition is
        // not loaded there.
        if (isInEditMode) {
            Image(
                painter = painterResource(R.mipmap.bg_for_main_full_aeolian_bell),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }

        // When isAnimationEnabled is false, a tap still calls onTap but does not set touched, so
        // the bell stays still.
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

        // The cover sits 31.5% of the bell's height below the top centre: 410.9dp × 0.315 ≈
        // 129.4dp on a 360dp normal screen. It is 82% as wide as the bell, with a 1.0666667 ratio.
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
            // The cover repeats the Lottie's tap handling, so a tap on the cover also rings the
            // bell and reports onTap.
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

            // Caller content is drawn after the cover image, so it paints over it, centred in the
            // cover's bounds.
            content()
        }
    }
}

/**
 * Stacks a date line, the main info text and an optional sub text in a column centred both ways,
 * all in serif type.
 */
@Composable
internal fun AeolianBellDataView(
    modifier: Modifier = Modifier,
    dateText: String,
    infoText: AnnotatedString,
    subText: AnnotatedString? = null
) {
    // One centred style is shared by the date and info texts; each copies it with its own colour
    // and size.
    val textStyle = TextStyle.Default.copy(textAlign = TextAlign.Center)
    val typeface = Typeface.SERIF
    Column(
        modifier = modifier.fillMaxSize(), // 占满空间 方便居中
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 日期信息
        Text(
            text = dateText,
            style = textStyle.copy(
                color = colorResource(id = R.color.purple_250),
                fontSize = fontDimensionResource(R.dimen.sp_14),
                fontFamily = FontFamily(typeface)
            )
        )
        // 没有副文本时间距更大
        Spacer(modifier = Modifier.height(if (subText?.text.isNullOrEmpty()) R.dimen.dp_40 else R.dimen.dp_20)) // 垂直间距
        // The info text uses a 1.2em line height, which spaces its lines when it wraps.
        Text(
            text = infoText,
            style = textStyle.copy(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_15),
                fontFamily = FontFamily(typeface),
                lineHeight = 1.2.em
            )
        )
        // This 20dp gap comes after the info text whether or not a sub text follows.
        Spacer(modifier = Modifier.height(R.dimen.dp_20)) // 垂直间距
        // The sub text is shown only when it is non-null and non-empty. For both null and an empty
        // string, the spacer above the info text is 40dp and nothing is drawn below.
        if (!subText?.text.isNullOrEmpty()) {
            Text(
                text = subText ?: AnnotatedString(" "),
                style = TextStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_15),
                    fontFamily = FontFamily(typeface)
                )
            )
        }
    }
}

/**
 * Builds the envelope box: a pillar with two entry buttons, the box image on top with a
 * pixel-accurate tap area, an optional new-message tag, and a cat Lottie that plays once.
 */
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
    // The cat asset loads once per composition of this view; both effects below await it.
    val catLottieComposition = rememberLottieComposition(LottieCompositionSpec.Asset("lottie/main-cat.zip"))
    val catAnimState = rememberLottieAnimatable()
    // Keyed on catAnimEnabled. When enabled, the cat plays a single iteration (the animate
    // default); when disabled, the composition is only snapped in and stays still.
    LaunchedEffect(
        catAnimEnabled,
        block = {
            if (catAnimEnabled) catAnimState.animate(
                composition = catLottieComposition.await(),
            ) else catAnimState.snapTo(
                composition = catLottieComposition.await(),
            )
        },
    )
    // A delegated progress read makes the following effect relaunch on every frame of the cat
    // animation.
    val catAnimProgress by derivedStateOf { catAnimState.progress }
    // Each relaunch checks isAtEnd, so onCatAnimateFinished fires once progress reaches the end of
    // the play.
    LaunchedEffect(
        catAnimProgress,
        block = {
            if (catAnimState.isAtEnd) onCatAnimateFinished()
        },
    )
    // The outer box is 24.4% of the width with a 0.42307693 ratio, so a 360dp width gives about 88
    // x 208dp. The caller's modifier is applied after this size.
    Box(Modifier.fillMaxWidth(0.24444444f).aspectRatio(0.42307693f).then(modifier)) {
        // This inner layer holds the pillar and the box image. Later siblings of this layer, the
        // message tag and the cat, paint over it.
        Box(Modifier.fillMaxSize()) {
            // The pillar area sits at the bottom with a 0.67175573 ratio, about 131dp tall at 88dp
            // wide. Its top overlaps the box image above by about 22dp.
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .aspectRatio(0.67175573f),
                contentAlignment = Alignment.Center,
            ) {
                // The pillar image fills the area behind the two buttons.
                Image(
                    painterResource(R.mipmap.ic_for_main_envelope_box_pillar),
                    null,
                    Modifier.fillMaxSize(),
                )
                // The two buttons are centred as a vertical pair over the pillar.
                Column(
                    Modifier.fillMaxSize(),
                    Arrangement.Center,
                    Alignment.CenterHorizontally,
                ) {
                    // Each button is 95.45% of the pillar's width with a 42/15.5 ratio, about 84 x
                    // 31dp at 88dp.
                    Image(
                        painterResource(R.mipmap.ic_for_main_envelope_box_habitus_record),
                        null,
                        Modifier
                            .fillMaxWidth(0.95454544f)
                            .aspectRatio(42 / 15.5f)
                            .composed {
                                // clickable runs inside composed so that each element remembers
                                // its own interaction source. With a null indication, taps show no
                                // ripple.
                                clickable(
                                    interactionSource = remember(::MutableInteractionSource),
                                    indication = null,
                                    onClick = { onEnterHabitus() },
                                )
                            },
                    )
                    // The 9dp top padding separates this button from the one above.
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
            // The same ImageBitmap is drawn and also sampled for hit testing, so the tap area
            // always matches the pixels shown.
            val envelopeBoxBitmap = imageBitmapResource(boxImgId)
            // The box image is emitted after the pillar, so it paints over the pillar's top.
            // onGloballyPositioned reports its coordinates to the caller on every layout.
            Image(
                envelopeBoxBitmap,
                null,
                Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .aspectRatio(16 / 18f)
                    .onGloballyPositioned(onEnvelopeBoxGlobalPosition)
                    .pointerInput(Unit) {
                        // The tap offset is scaled from layout pixels to bitmap pixels. A
                        // 264px-wide layout over a 528px bitmap maps x = 100 to 200. The range
                        // check guards edge taps whose scaled value equals the width or height.
                        detectTapGestures(
                            onTap = { offset ->
                                // Only react when the tap lands on a visible pixel of the box image.
                                val x = (offset.x / size.width * envelopeBoxBitmap.width).toInt()
                                val y = (offset.y / size.height * envelopeBoxBitmap.height).toInt()
                                if (x in 0 until envelopeBoxBitmap.width && y in 0 until envelopeBoxBitmap.height &&
                                    AndroidColor.alpha(envelopeBoxBitmap.asAndroidBitmap().getPixel(x, y)) != 0
                                ) onTap()
                            },
                        )
                    },
            )
        }
        // The new-message tag sits at the top end, 8dp down, at 25.6% width with a 1.2285714
        // ratio.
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
        // Emitted last, so the cat paints over the box and the tag. It is offset 10dp right and
        // 6dp down from the top end, at 85.2% width with a 0.9259259 ratio.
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
                    // The static image is drawn before the content, so in the preview the Lottie
                    // layer, if present, paints over it.
                    drawContent()
                },
        )
    }
}

/**
 * - [isContentVisible] - 是否可显示
 * - [owlImgId] - 猫头鹰显示ID
 */
@Composable
fun OwlReporterView(
    modifier: Modifier = Modifier,
    isContentVisible: Boolean = true,
    owlImgId: Int,
    onTap: () -> Unit,
) {

    // The box is 18.6% of the width with a 0.5491803 ratio, about 67 x 122dp on a 360dp width. It
    // keeps that size when the image is hidden, so anything constrained to the owl stays in place.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.18611111f)
            .aspectRatio(0.5491803f)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // When hidden, the owl image and its tap handler are both absent, so taps on the empty box
        // do nothing.
        if (isContentVisible) {
            Image(
                painter = painterResource(id = owlImgId),
                contentDescription = "报告所",
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // Any tap on the owl image calls onTap directly; no animation is involved.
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

// Shows the role's Lottie animation for the given relation type and mood; taps are passed to onTap.
@Composable
internal fun RoleActionView(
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
    // The box is 47.2% of the width and square, about 170dp on a 360dp width; the caller's
    // modifier follows.
    val context = LocalContext.current
    val isInEditMode = LocalView.current.isInEditMode

    // All nine role compositions are requested up front, so changing mood or relation only awaits
    // a load already in progress.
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

    // A single animatable plays whichever composition the effect below chose, and the
    // LottieAnimation draws it.
    val roleAnimation = rememberLottieAnimatable()
    // The effect relaunches on any change of animateEnabled, moodType or relationType, cancelling
    // the previous play.
    LaunchedEffect(animateEnabled, moodType, relationType) {
        // The when is the value of run and has no else branch, so it must be exhaustive. A new
        // UserRelationType or RoleMoodType value will not compile until it gets a composition
        // here.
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
                // For Valentine, the Normal mood maps to the kiss composition rather than a
                // separate normal one.
                UserRelationType.Valentine -> when (moodType) {
                    RoleMoodType.Happy -> roleBoyFriendHappyComposition
                    RoleMoodType.Normal -> roleBoyFriendKissComposition
                    RoleMoodType.Sad -> roleBoyFriendSadComposition
                }
            }
        }.await()
        // Int.MAX_VALUE iterations loop effectively forever. Immediately stops at once when the
        // effect relaunches, so a new mood replaces the old one without finishing its loop.
        if (animateEnabled) {
            roleAnimation.animate(
                composition = compositionResult,
                iterations = Int.MAX_VALUE,
                cancellationBehavior = LottieCancellationBehavior.Immediately
            )
        } else {
            // With animation disabled, the chosen composition is snapped in and shown still.
            roleAnimation.snapTo(composition = compositionResult)
        }
    }

    // When hidden, nothing is drawn and taps are not handled, but the box keeps its size and the
    // effect still selects and plays compositions.
    if (isContentVisible) {
        LottieAnimation(
            composition = roleAnimation.composition,
            progress = roleAnimation.progress,
            modifier = Modifier
                .fillMaxSize()
                .drawWithContent {
                    // Placeholder image for the layout preview
                    if (isInEditMode) {
                        val image = AppUtils.getBitmapById(context, R.mipmap.ic_for_main_girl_status_0).asImageBitmap()
                        drawImage(image)
                    }
                    drawContent()
                }.composed {
                    // The click has no indication, so a tap on the role shows no ripple.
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

@Composable
internal fun RecordDuckView(
    modifier: Modifier = Modifier,
    isContentVisible: Boolean = true,
    onTap: () -> Unit
) {
    // The box is 38.9% of the width and square, about 140dp on a 360dp width; the caller's
    // modifier follows.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.38888888888888884f)
            .aspectRatio(1f / 1f)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        val ctx = LocalContext.current
        val isInPreview = LocalView.current.isInEditMode
        // The duck composition loads whether or not it is visible.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.Asset("lottie/main-duck.zip")
        )
        // The duck loops forever at normal speed; restartOnPlay makes it start over whenever
        // playback resumes.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            speed = 1f,
            restartOnPlay = true,
            iterations = LottieConstants.IterateForever
        )
        // Hiding the duck removes both the drawing and the tap handler; the box still occupies its
        // space.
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
                        // Every tap on the duck calls onTap; the animation is not affected.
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

@Composable
internal fun BubbleChatMessageView(
    modifier: Modifier = Modifier,
    opacity: Float,
    text: String
) {
    // This bubble has a 28dp top inset and 8dp on the other sides, so the text sits low inside the
    // background.
    val leftPadding = dimensionResource(R.dimen.dp_8)
    val topPadding = dimensionResource(R.dimen.dp_28)
    val rightPadding = dimensionResource(R.dimen.dp_8)
    val bottomPadding = dimensionResource(R.dimen.dp_8)
    val minWidthDp = dimensionResource(R.dimen.dp_69)
    val minHeightDp = dimensionResource(R.dimen.dp_51)
    val maxWidthDp = dimensionResource(R.dimen.dp_166)
    // requiredSizeIn ignores the incoming constraints. The bubble is at least 69 x 51dp and at
    // most 166dp wide even inside a smaller parent, and longer text wraps at that width.
    Box(
        modifier = modifier
            .alpha(opacity)
            .requiredSizeIn(
                minWidth = minWidthDp,
                minHeight = minHeightDp,
                maxWidth = maxWidthDp
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // matchParentSize sizes the background to whatever the text and the size limits produce,
        // and FillBounds stretches it to fit.
        Image(
            modifier = Modifier.matchParentSize(),
            painter = drawablePainter(R.mipmap.bg_for_main_bubble_message_chat),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )
        // Serif 12sp text with 0.05em letter spacing and a 1.2em line height.
        Text(
            modifier = Modifier.padding(
                start = leftPadding,
                top = topPadding,
                end = rightPadding,
                bottom = bottomPadding,
            ),
            text = text,
            style = TextStyle(
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em
            )
        )
    }
}

@Composable
internal fun BubbleMessageView(
    modifier: Modifier = Modifier,
    opacity: Float,
    text: String
) {
    // Same structure as BubbleChatMessageView but with its own drawable, 12dp side insets and
    // different size limits.
    val leftPadding = dimensionResource(R.dimen.dp_12)
    val topPadding = dimensionResource(R.dimen.dp_6)
    val rightPadding = dimensionResource(R.dimen.dp_12)
    val bottomPadding = dimensionResource(R.dimen.dp_8)
    val minWidthDp = dimensionResource(R.dimen.dp_50)
    val minHeightDp = dimensionResource(R.dimen.dp_54)
    val maxWidthDp = dimensionResource(R.dimen.dp_200)
    // The fixed 72dp horizontal shift is applied before the caller's modifier, so any offset the
    // caller adds is added to it.
    val offsetDp = dimensionResource(R.dimen.dp_72)
    // Alpha multiplies the whole bubble: opacity 0 hides it but still lays it out at least 50 x
    // 54dp, at most 200dp wide.
    Box(
        modifier = Modifier
            .offset(x = offsetDp)
            .then(modifier)
            .alpha(opacity)
            .requiredSizeIn(
                minWidth = minWidthDp,
                minHeight = minHeightDp,
                maxWidth = maxWidthDp
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // The background stretches over the bubble's final size; short text still gets the minimum
        // size.
        Image(
            modifier = Modifier.matchParentSize(),
            painter = drawablePainter(R.drawable.bg_for_main_bubble_message),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )
        Text(
            modifier = Modifier.padding(
                start = leftPadding,
                top = topPadding,
                end = rightPadding,
                bottom = bottomPadding,
            ),
            text = text,
            style = TextStyle(
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em
            )
        )
    }
}

// Draws a user avatar inside a circular frame, adds a VIP ring background and crown when
// needed, and calls the tap handler, if one is set, when the avatar is tapped.

@Composable
internal fun AvatarView(
    modifier: Modifier = Modifier,
    defaultAvatar: Int,
    userAvatar: Any?,
    isVipUser: Boolean = true,
    onUserAvatarClick: (() -> Unit)? = null
) {
    // The Box wraps the 40dp avatar, so the crown below can extend outside it.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val context = LocalContext.current

        // The 40dp base size is shared by both the VIP and the plain frame.
        val avatarModifier = Modifier.size(R.dimen.dp_40)

        // A plain user gets a white circle with a 1dp border; a VIP gets the ring bitmap. Both are
        // applied before the padding, so they cover the full 40dp while the photo sits inside.
        val bgForAvatarModifier = when (isVipUser) {
            false -> {
                avatarModifier
                    .background(Color.White, CircleShape)
                    .border(1.dp, colorResource(R.color.purple_150), CircleShape)
            }
            else -> {
                // 此时是VIP用户
                val bgForAvatarForVipBitmap =
                    AppUtils.getBitmapById(context, R.mipmap.bg_for_avatar_vip_circle)
                // Draw the VIP ring bitmap scaled to the avatar bounds behind the content
                avatarModifier.drawWithContent {
                    // The ring is scaled to the current draw size, and drawContent afterwards puts
                    // the photo on top.
                    drawImage(
                        bgForAvatarForVipBitmap.asImageBitmap(),
                        dstSize = IntSize(size.width.toInt(), size.height.toInt())
                    )
                    drawContent()
                }
            }
        }.then(
            Modifier
                .padding(dimensionResource(R.dimen.dp_3))
                .clip(CircleShape)
        )

        // The tap detector is added only when a handler is given; with null, the avatar consumes
        // no taps.
        val finalMod =
            if (onUserAvatarClick != null) {
                bgForAvatarModifier.pointerInput(Unit) {
                    detectTapGestures(onTap = { onUserAvatarClick() })
                }
            } else {
                bgForAvatarModifier
            }
        // The Coil painter shows defaultAvatar while loading, when userAvatar is null and when
        // loading fails. The image is clipped to the circle 3dp inside the frame.
        Image(
            painter = rememberImagePainter(
                data = userAvatar,
                builder = {
                    fallback(defaultAvatar)
                    placeholder(defaultAvatar)
                    error(defaultAvatar)
                }
            ),
            contentDescription = "头像",
            modifier = finalMod,
            contentScale = ContentScale.Crop
        )

        // The 40 x 37dp crown is aligned to the bottom centre and raised 25dp, so it spans from
        // about 22dp above the box to 15dp below its top.
        if (isVipUser) {
            Image(
                painter = painterResource(id = R.mipmap.ic_for_avatar_vip_king_hat),
                contentDescription = null,
                modifier = Modifier
                    .offset(
                        y =
                        -(dimensionResource(R.dimen.dp_25)) // vip会员皇冠处理
                    )
                    .align(Alignment.BottomCenter)
                    .width(R.dimen.dp_40)
                    .height(R.dimen.dp_37)
            )
        }
    }
}

/**
 * Two avatars side by side, with a relation tag drawn over their shared bottom edge.
 */
@Composable
fun RelationAvatarView(
    modifier: Modifier = Modifier,
    type: UserRelationType,
    defaultAvatar: Int,
    userAvatar: Any?,
    userIsVip: Boolean = false,
    relationDefaultAvatar: Int,
    relationAvatar: Any?,
    relationIsVip: Boolean = false,
    onUserAvatarClick: (() -> Unit)? = null,
    onRelationAvatarClick: (() -> Unit)? = null
){
    // BottomCenter places the tag over the seam between the two avatars.
    Box(modifier = modifier,contentAlignment = Alignment.BottomCenter){
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Each avatar keeps its own VIP flag and click handler; a null handler makes that
            // avatar not tappable.
            AvatarView(defaultAvatar = defaultAvatar, userAvatar = userAvatar, isVipUser = userIsVip, onUserAvatarClick = onUserAvatarClick)
            AvatarView(defaultAvatar = relationDefaultAvatar, userAvatar = relationAvatar, isVipUser = relationIsVip, onUserAvatarClick = onRelationAvatarClick)
        }
        // Confidante selects the confidante tag; every other type, None included, selects the
        // valentine tag. The tag is shown at 40dp, scaled down only if larger.
        Image(
            painter = painterResource(id = when(type){UserRelationType.Confidante -> R.mipmap.ic_for_user_central_relation_confidante_tag else -> R.mipmap.ic_for_user_central_relation_valentine_tag }),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomCenter).size(R.dimen.dp_40),
            contentScale = ContentScale.Inside
        )
    }
}

// Draws the relation badge image with the relation label and the
// relation nickname centered on top of it.
@Composable
internal fun RelationInfoView(
    modifier: Modifier = Modifier,
    relation: UserRelationType,
    relationNickName: String?
) {
    // The Box centres the badge image and the text column on top of each other.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The pair holds the badge image and its label. Confidante uses the first pair and every
        // other relation type the second.
        val relationInfo = when (relation) {
            UserRelationType.Confidante -> R.mipmap.bg_for_main_relation_mode_df_header_tag to "闺蜜贴贴"
            else -> R.mipmap.bg_for_main_relation_mode_bf_header_tag to "情侣陪伴"
        }
        // The badge is as wide as the dp_202 dimension, and its height follows the 3.4237287
        // ratio.
        Image(
            painter = painterResource(id = relationInfo.first),
            contentDescription = null,
            modifier = Modifier
                .width(R.dimen.dp_202)
                .aspectRatio(3.4237287f),
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label is serif 12sp in the primary text colour.
            Text(
                text = relationInfo.second,
                style = TextStyle(
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            )
            Spacer(modifier = Modifier.height(R.dimen.dp_6))
            // A single line combines a fixed prefix in the primary colour with the nickname in
            // pink. It is limited to 40% of the available width and ends in an ellipsis if it is
            // longer.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(R.color.text_primary_color),
                            fontSize = fontDimensionResource(R.dimen.sp_10),
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                    ) {
                        append("呵护")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(R.color.pink_500),
                            fontSize = fontDimensionResource(R.dimen.sp_10),
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                    ) {
                        // A null nickname appends nothing, leaving just the prefix.
                        append(relationNickName ?: "")
                    }
                },
                modifier = Modifier.fillMaxWidth(0.4f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * A default relation-mode tag: a background strip with a caption and an icon. The whole area is
 * one tap target.
 */
@Composable
internal fun DefaultRelationTagView(
    modifier: Modifier = Modifier,
    onTap: () -> Unit
) {
    // The tap detector is applied after the caller's modifier, so it covers the full filled area,
    // not only the images.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier)
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = { onTap() }
                )
            }
    ) {

        // The icon and text margins are offsets from the background's start edge.
        val iconMargin = dimensionResource(id = R.dimen.dp_5)
        val textMargin = dimensionResource(id = R.dimen.dp_8)

        // The elements are drawn in the order background, text, icon, so the icon paints over
        // both.
        val (ivIcon, ivBg, tvText) = createRefs()

        // The background fills the width with a 34:14 ratio, so an 85dp-wide slot gives about 35dp
        // of height.
        Image(
            painter = painterResource(id = R.mipmap.bg_for_main_relation_mode_tag),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(ivBg) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .fillMaxWidth()
                .aspectRatio(34f / 14f)
        )

        // The caption is 8dp in from the background's start and vertically centred on it.
        Text(
            text = "我的守护",
            modifier = Modifier.constrainAs(tvText) {
                start.linkTo(ivBg.start, textMargin)
                top.linkTo(ivBg.top)
                bottom.linkTo(ivBg.bottom)
            },
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )

        // The 32 x 37dp icon sits 5dp from the start and is pushed 17dp down, so it hangs below
        // the background strip.
        Image(
            painter = painterResource(id = R.mipmap.ic_for_main_relation_mode_default_tag),
            contentDescription = null,
            modifier = Modifier
                .offset(y = dimensionResource(id = R.dimen.dp_17))
                .constrainAs(ivIcon) {
                    start.linkTo(parent.start, iconMargin)
                    top.linkTo(parent.top)
                }
                .size(R.dimen.dp_32, R.dimen.dp_37)
        )

    }
}
