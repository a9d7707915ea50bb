package com.valmevik.dym.ui.common.widget.project

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.pixelToDip

class MainGuideContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val location: Offset,
    private val onEnvelopeBoxTouch: () -> Unit,
    private val nickName: String?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Read the helper hash before reset() clears it, so the check at the end can tell whether
        // this pass added or changed any constraint helpers.
        val helpersHashCodeLast = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (background, envelopeBox, content) = createRefs()
            val space = dimensionResource(id = R.dimen.dp_3)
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
            val locationX = location.x.pixelToDip()
            // linkTo takes its margin in Dp, so the pixel offset from location is converted before
            // use.
            val locationY = location.y.pixelToDip()
            // The constraint lambda is remembered on the dp position, so it stays the same
            // instance until the location moves. On a 360dp-wide parent the box is 88dp wide and
            // 99dp tall.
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
                        // composed gives each use its own remembered interaction source. A null
                        // indication means taps show no ripple.
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onEnvelopeBoxTouch
                        )
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_for_main_guide_envelope_box),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
                // The cat image is aligned to the end and then shifted 8dp further, so it can
                // stick out past the box's right edge.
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
                        // The backdrop sits 3dp below the envelope box. Linking both start and end
                        // centres it horizontally in the parent.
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
                            // Linking both top and bottom centres the text vertically on the
                            // backdrop. The 5dp offset then moves it down after layout without
                            // changing its constraints.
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
                    // A null nickname falls back to the fixed greeting name, which is still drawn
                    // in pink.
                    Text(
                        text = (nickName ?: "小主"), style = secondaryTextStyle.copy(
                            color = pinkColor
                        )
                    )
                    Text(
                        text = "，你好～ ", style = secondaryTextStyle
                    )
                }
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
                        font = FontFamily(Typeface.SERIF)
                    )
                    Text(
                        text = "请查", style = secondaryTextStyle
                    )
                }
            }
        }
        // The owner is told only when the helpers differ from the previous pass. An unchanged hash
        // triggers no extra layout work.
        if (scope.helpersHashCode != helpersHashCodeLast) {
            onHelpersChanged()
        }
    }

}
