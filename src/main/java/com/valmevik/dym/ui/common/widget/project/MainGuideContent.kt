/*
 * Builds three guide overlays, each drawn into a ConstraintLayoutScope that the caller passes in
 * and owns. Each one places a tappable character image from a screen Offset, anchors a background
 * image to that character, and lays styled text over the background. The tap callback is wired
 * only to the character image, and the Offset goes through pixelToDip before it is used as a Dp
 * margin. Every invoke resets the scope before creating its three refs, so it must run inside the
 * ConstraintLayout content that owns that scope.
 */
package com.valmevik.dym.ui.common.widget.project

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserSexType
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.pixelToDip
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Girl guide: the caller's location positions the girl from the top-left, and userSex picks one of
 * two text layouts under her.
 */
internal class MainGuideContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val location: Offset,
    private val userSex: UserSexType,
    private val onGirlTouch: () -> Unit,
    private val nickName: String,
) {
    /**
     * Called like a composable (content()) from the ConstraintLayout that owns scope; with(scope)
     * exposes createRefs and constrainAs without qualifying them.
     */
    @Composable
    operator fun invoke() = with(scope) {

        // Clears what the scope recorded in an earlier composition, so createRefs and the
        // constraints below start from a clean scope instead of adding to old state.
        reset()
        val (backgroundRef, girlRef, textRef) = createRefs()

        // The same value serves as the text's top, start and end inset inside the background,
        // despite its name.
        val girlTopMargin = dimensionResource(id = R.dimen.dp_22)

        // 3、创建文字
        val textColor = colorResource(id = R.color.text_primary_color)
        // fontDimensionResource returns a TextUnit, so TextStyle can use the resource value as a
        // font size directly.
        val textSize = fontDimensionResource(id = R.dimen.sp_13)

        val textStyle = TextStyle(
            color = textColor,
            fontSize = textSize,
            fontFamily = FontFamily(Typeface.SERIF)
        )

        // 1、创建小女孩坐标
        val girlX = pixelToDip(location.x)
        // Both coordinates become plain margins from the parent's absolute left and top, so
        // location is treated as the girl's top-left corner in the parent.
        val girlY = pixelToDip(location.y)
        Image(
            painter = painterResource(id = R.mipmap.ic_for_main_girl_status_1),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(girlRef) {
                    // absoluteLeft rather than start keeps the horizontal margin on the left even
                    // in right-to-left layouts.
                    absoluteLeft.linkTo(parent.absoluteLeft, margin = girlX)
                    top.linkTo(parent.top, margin = girlY)
                }
                .fillMaxWidth(0.43333334f)
                .aspectRatio(1f)
                .composed {
                    // This is wrapped in composed because remember needs a composition; one
                    // interaction source is kept per element, and a null indication means taps
                    // show no ripple.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onGirlTouch
                    )
                }
        )

        // 4、创建背景
        Image(
            painter = painterResource(id = R.mipmap.bg_for_main_guide_girl),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(backgroundRef) {
                    // The background hangs directly below the girl and is centred across the
                    // parent's full width. Its width is a fixed fraction of the parent, and its
                    // height comes from that width and the aspect ratio.
                    centerHorizontallyTo(parent)
                    absoluteLeft.linkTo(anchor = parent.absoluteLeft)
                    absoluteRight.linkTo(anchor = parent.absoluteRight)
                    top.linkTo(girlRef.bottom)
                }
                .fillMaxWidth(0.88055557f)
                .aspectRatio(2.3656716f)
        )
        // Every value other than Male, including any further enum entries, takes this branch.
        if (userSex != UserSexType.Male) {
            // 5、创建文字(女性)
            val textOffsetY = dimensionResource(id = R.dimen.dp_5)
            // The offset is applied after layout, so it moves the drawn text down without changing
            // the constraints of the other elements.
            Column(
                modifier = Modifier
                    .offset(y = textOffsetY)
                    .constrainAs(textRef) {
                        // The column is boxed inside the background on the top, start and end
                        // sides with the same inset, so long nicknames are limited by the
                        // background's width.
                        top.linkTo(backgroundRef.top, margin = girlTopMargin)
                        start.linkTo(backgroundRef.start, margin = girlTopMargin)
                        end.linkTo(backgroundRef.end, margin = girlTopMargin)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The nickname, the underlined label and the start of the next sentence share one
                // line. The wording is split by hand between this Row and the Text after the
                // Spacer.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The nickname is inserted as given; an empty string leaves only the greeting
                    // punctuation.
                    Text(text = "$nickName，你好～ ", style = textStyle)
                    // UnderlineText takes the style's color, size and family as separate
                    // arguments, so they are copied out of textStyle one by one.
                    UnderlineText(
                        text = "经期小助手",
                        color = textStyle.color,
                        fontSize = textStyle.fontSize,
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                    Text(text = "。点", style = textStyle)
                }
                // height here takes a dimension resource id, not a Dp value.
                Spacer(modifier = Modifier.height(R.dimen.dp_2))
                Text(text = "击可以了解更多关于棉棉。", style = textStyle)
            }
        } else {
            // 5、创建文字(男性)
            val textOffsetY = dimensionResource(id = R.dimen.dp_5)
            // The male layout differs only in its end anchor, which is the parent's end instead of
            // the background's end, and in its text, which has no nickname.
            Column(
                modifier = Modifier
                    .offset(y = textOffsetY)
                    .constrainAs(textRef) {
                        top.linkTo(backgroundRef.top, margin = girlTopMargin)
                        start.linkTo(backgroundRef.start, margin = girlTopMargin)
                        end.linkTo(parent.end)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = "帅gie你好，棉棉会告诉你一些经期小妙招，", style = textStyle)
                Spacer(modifier = Modifier.height(R.dimen.dp_2))
                Text(text = "协助你守护小可爱。点进来看看吧", style = textStyle)
            }
        }
    }
}

/**
 * Duck guide: location is measured from the screen's right and bottom edges, and the background
 * and text are placed to the duck's left.
 */
class MainGuideDuckContent(
    private val scope: ConstraintLayoutScope,
    changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val location: Offset,
    private val onDuckTap: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // The reset must come before createRefs for the same reason as in the girl guide.
        scope.reset()
        with(scope) {
            val (background15, duck15, text15) = createRefs()
            // In layout preview the screen-derived offsets below become 0.dp, so the duck sits at
            // the parent's bottom-start corner.
            val inEditMode = LocalView.current.isInEditMode
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            val screenHeight = LocalConfiguration.current.screenHeightDp.dp
            val insets = LocalWindowInsets.current
            // pixelToDip turns the navigation-bar inset into Dp, so it can be subtracted from the
            // dp screen height.
            val navigationBarHeight = pixelToDip(insets.navigationBars.bottom)
            // The duck's size scales with screen width. At 360dp it is 144dp, which equals
            // fillMaxWidth(0.4f) when the parent spans the screen; the background drop is then
            // 144/7 ≈ 20.6dp.
            val duckSize = screenWidth / 360f * 144f
            val backgroundDuckHeight = duckSize / 7f
            val duckMarginBottom = dimensionResource(R.dimen.dp_24)
            val duckTapTextStyle = TextStyle(color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF)
            )
            // Example: a 360dp screen with location.x at 100dp gives 360 - 100 - 144 = 116dp from
            // the start edge.
            val offsetStart =
                if (inEditMode) 0.dp else screenWidth - pixelToDip(location.x) - duckSize
            // Example: a 640dp screen, location.y at 300dp and a 48dp navigation bar give 640 -
            // 300 - 72 - 48 = 220dp, which is used as the bottom margin.
            val offsetTop = if (inEditMode) 0.dp else screenHeight -
                    pixelToDip(location.y) -
                    duckSize / 2f -
                    navigationBarHeight
            // 创建引导鸭
            Image(modifier = Modifier
                .fillMaxWidth(0.4f)
                .aspectRatio(1f)
                .constrainAs(duck15) {
                    // Start plus bottom anchoring makes offsetStart and offsetTop distances from
                    // the parent's start and bottom edges.
                    start.linkTo(parent.start, offsetStart)
                    bottom.linkTo(parent.bottom, offsetTop)
                }
                .composed { MainGuideClickModifier(onDuckTap)(this) },
                painter = painterResource(id = R.mipmap.ic_for_main_guide_duck),
                contentDescription = null
            )
            // The background ends to the left of the duck, with a gap of duckSize/6.35. Its bottom
            // sits half a duck above the duck's bottom, and the y offset then moves it back down
            // by backgroundDuckHeight.
            Image(modifier = Modifier
                .offset(y = backgroundDuckHeight)
                .constrainAs(background15) {
                    bottom.linkTo(duck15.bottom, duckSize / 2)
                    end.linkTo(duck15.start, duckSize / 6.35f)
                }
                .fillMaxWidth(0.78888889f)
                .aspectRatio(2.21875f),
                painter = painterResource(id = R.mipmap.bg_for_main_guide_duck),
                contentDescription = null
            )
            // The text column uses the same y offset as the background, so both shift together and
            // the text stays inside the background.
            Column(modifier = Modifier
                .offset(y = backgroundDuckHeight)
                .constrainAs(text15) {
                    // duckMarginBottom is used as the inset from the background's top and start
                    // edges.
                    top.linkTo(background15.top, duckMarginBottom)
                    start.linkTo(background15.start, duckMarginBottom)
                }
                .wrapContentSize()
            ) {
                // The first line carries the underlined word, and the sentence continues after the
                // Spacer.
                Row {
                    Text(text = "点击", style = duckTapTextStyle)
                    UnderlineText(text = "鸭鸭",
                        color = duckTapTextStyle.color,
                        fontSize = duckTapTextStyle.fontSize,
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                    Text(text = "，他会记录下你的", style = duckTapTextStyle)
                }
                Spacer(modifier = Modifier.height(R.dimen.dp_2))
                Text(text = "每日日常", style = duckTapTextStyle)
            }
        }
    }
}

/**
 * Envelope guide: implementing the composable function type lets an instance be passed anywhere a
 * composable () -> Unit lambda is expected.
 */
class MainGuideEnvelopeBoxContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val location: Offset,
    private val onEnvelopeBoxTouch: () -> Unit,
    private val nickName: String?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The reset is needed before createRefs, as in the two classes above.
        scope.reset()
        with(scope) {
            val (background, envelopeBox, content) = createRefs()
            val space = dimensionResource(id = R.dimen.dp_3)
            // This is used as the content's start inset from the background's start edge.
            val envelopeBoxPadding = dimensionResource(id = R.dimen.dp_100)
            val pinkColor = colorResource(id = R.color.pink_500)
            /**副文本样式**/
            val secondaryTextColor = colorResource(id = R.color.text_primary_color)

            val secondaryFontSize = fontDimensionResource(id = R.dimen.sp_13)
            val secondaryFontFamily = FontFamily(Typeface.SERIF)
            val secondaryTextStyle = TextStyle(
                color = secondaryTextColor, fontSize = secondaryFontSize, fontFamily = secondaryFontFamily
            )

            /**信封盒子**/
            val locationX = pixelToDip(location.x)
            // The envelope box is anchored at these margins from the parent's start and top.
            val locationY = pixelToDip(location.y)
            // The constrain blocks are remembered against their inputs, so constrainAs gets the
            // same lambda instance until a key such as locationX or locationY changes.
            Box(
                modifier = Modifier
                    .constrainAs(envelopeBox, remember<ConstrainScope.() -> Unit>(locationX, locationY) {
                        {
                            start.linkTo(parent.start, locationX)
                            top.linkTo(parent.top, locationY)
                        }
                    })
                    .fillMaxWidth(0.24444444f)
                    .aspectRatio(0.8888889f)
                    .composed {
                        // Only the box takes taps; the background and text below have no click
                        // handling.
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onEnvelopeBoxTouch
                        )
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // The box image fills the Box, and the second image is drawn over it.
                Image(
                    painter = painterResource(R.mipmap.ic_for_main_guide_envelope_box),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
                // The overlay is aligned to the box's center-end and then nudged right by dp_8, so
                // it can extend past the box's right edge.
                Image(
                    modifier = Modifier
                        .offset(x = dimensionResource(R.dimen.dp_8))
                        .align(Alignment.CenterEnd)
                        .fillMaxWidth(0.9493671f)
                        .aspectRatio(0.9259259f),
                    painter = painterResource(R.mipmap.ic_for_main_guide_envelope_box_cat),
                    contentDescription = null,
                )
            }

            /**背景底板**/
            Image(
                painter = painterResource(R.mipmap.bg_for_main_guide_envelope_box),
                contentDescription = null,
                modifier = Modifier.constrainAs(background, remember<ConstrainScope.() -> Unit>(space, envelopeBox) {
                    {
                        // The background sits dp_3 below the box and is centred on the parent,
                        // whatever the box's horizontal position.
                        top.linkTo(envelopeBox.bottom, space)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                })
                    .fillMaxWidth(0.8472222f)
                    .aspectRatio(2.2932332f)
            )
            /**内容**/
            Column(
                modifier = Modifier.offset(y = dimensionResource(R.dimen.dp_5))
                    .constrainAs(content, remember<ConstrainScope.() -> Unit>(background, envelopeBoxPadding) {
                        {
                            // Linking both top and bottom to the background centres the column
                            // vertically on it; the dp_5 offset then shifts it down after layout.
                            start.linkTo(background.start, envelopeBoxPadding)
                            top.linkTo(background.top)
                            bottom.linkTo(background.bottom)
                        }
                    }),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                ) {
                    // A null nickName falls back to a default form of address, shown in pink while
                    // the rest of the greeting keeps the primary text color.
                    Text(
                        text = (nickName ?: "小主"), style = secondaryTextStyle.copy(
                            color = pinkColor
                        )
                    )
                    Text(
                        text = "，你好～ ", style = secondaryTextStyle
                    )
                }
                // The second line splits its sentence around the underlined word, so the three
                // pieces sit side by side in one Row.
                Spacer(modifier = Modifier.height(R.dimen.dp_2))
                Row(
                    modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "这有你的一封", style = secondaryTextStyle
                    )
                    UnderlineText(
                        text = "来信",
                        color = secondaryTextStyle.color,
                        fontSize = secondaryTextStyle.fontSize,
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                    Text(
                        text = "请查", style = secondaryTextStyle
                    )
                }
            }
        }
    }

}
