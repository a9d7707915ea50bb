/*
 * Draws the calendar step of the home-screen guide into a ConstraintLayoutScope supplied by the
 * caller. It places a bell image so that its bottom sits 8dp above the given location, hangs a
 * bubble image under the bell centred in the parent, and places a two-line caption inside the
 * bubble. The caption wording depends on userSex: Male gets one text and every other value gets
 * the other, while both use the same placement. Each constraint block comes from a private helper
 * and is cached with remember, keyed on the values it captures. Tapping the bell calls
 * onAeolianBellTouch.
 */
package com.valmevik.dym.ui.common.widget.project

import android.graphics.Typeface
import androidx.compose.foundation.Image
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserSexType
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.pixelToDip

/**
 * 首页引导2
 */
class MainGuideCalendarContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val location: Offset,
    private val userSex: UserSexType,
    private val onAeolianBellTouch: () -> Unit,
) : @Composable () -> Unit {

    /**
     * Must run within the content of the ConstraintLayout that owns scope, since every constrainAs
     * below attaches to refs created from that scope.
     */
    @Composable
    override fun invoke() {

        // Clears the references handed out on earlier passes, so createRefs below starts again
        // from a fresh set each time invoke runs.
        scope.reset()

        with(scope) {
            // The bell, the bubble and the caption column each get one ref, and the bubble and
            // caption constraints refer to the refs before them.
            val (backgroundEdge, aeolianBellEdge, textBottomEdge) = scope.createRefs()

            // Despite its name, this value is only used as the caption's start margin inside the
            // bubble.
            val textSize = dimensionResource(id = R.dimen.dp_22)
            val textColor = colorResource(id = R.color.text_primary_color)
            val textFontSize = fontDimensionResource(id = R.dimen.sp_13)
            val textFontFamily = FontFamily(Typeface.SERIF)
            val textStyle = TextStyle(
                color = textColor,
                fontSize = textFontSize,
                fontFamily = textFontFamily
            )

            val windowWidth = LocalConfiguration.current.screenWidthDp.dp

            val text3TopMargin = dimensionResource(id = R.dimen.dp_30)

            // Mirrors the image's fillMaxWidth fraction, measured against the screen width; on a
            // 360dp screen this is 50dp, and dividing by the aspect ratio gives a height of about
            // 83dp.
            val text1Width = windowWidth * 0.1388889f
            val text1Height = text1Width / 0.60240966f
            // location.y is in pixels, so it is converted before subtracting. For example, at
            // 400dp the margin is 400 − 83 − 8 = 309dp, which leaves the bell's bottom 8dp above
            // the point.
            val text1TopMargin = pixelToDip(location.y) - text1Height - dimensionResource(R.dimen.dp_8)

            val text1 = painterResource(id = R.mipmap.ic_for_main_guide_calendar)
            // Keyed on both margins, so the constraint lambda is rebuilt only when the dimension
            // resource or the location-derived margin changes.
            val text1Constraint = remember(text3TopMargin, text1TopMargin) {
                aeolianBellConstraint(topMargin = text3TopMargin, bottomMargin = text1TopMargin)
            }
            // composed applies the tap modifier factory during composition, because that factory
            // is itself composable.
            Image(
                modifier = Modifier
                    .constrainAs(ref = aeolianBellEdge, constrainBlock = text1Constraint)
                    .fillMaxWidth(fraction = 0.1388889f)
                    .aspectRatio(ratio = 0.60240966f)
                    .composed(factory = aeolianBellTouchModifier(onClick = onAeolianBellTouch)),
                painter = text1,
                contentDescription = null
            )

            val bg = painterResource(id = R.mipmap.bg_for_main_guide_calendar)
            // Depends only on the bell ref, so the bubble's top follows wherever the bell's bottom
            // ends up.
            val bgConstraint = remember(aeolianBellEdge) {
                backgroundConstraint(aeolianBellId = aeolianBellEdge)
            }
            // On a 360dp screen, the bubble is about 334dp wide and 149dp tall.
            Image(
                modifier = Modifier
                    .constrainAs(ref = backgroundEdge, constrainBlock = bgConstraint)
                    .fillMaxWidth(fraction = 0.92777777f)
                    .aspectRatio(ratio = 2.2416108f),
                painter = bg,
                contentDescription = null
            )

            // Any value other than Male, not just Female, takes this branch.
            if (userSex != UserSexType.Male) {
                // The 5dp offset shifts the column after constraint layout places it, so it nudges
                // the caption down within the bubble without changing the constraints.
                Column(
                    modifier = Modifier
                        .offset(y = dimensionResource(R.dimen.dp_5))
                        .constrainAs(ref = textBottomEdge, constrainBlock = remember(
                            backgroundEdge,
                            textSize
                        ) {
                            // Centres the column vertically on the bubble and insets it by
                            // textSize from the bubble's start.
                            marqueeTextConstraint(
                                backgroundId = backgroundEdge,
                                startMargin = textSize
                            )
                        }),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The first line is built from three pieces so that the middle word can be
                    // underlined while the two Text pieces keep textStyle.
                    Row(
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        Text(text = "点击", style = textStyle)
                        // UnderlineText takes the style's parts separately rather than a
                        // TextStyle, so colour, size and a serif family are passed one by one.
                        UnderlineText(
                            text = "风铃",
                            color = textStyle.color,
                            fontSize = textStyle.fontSize,
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                        Text(text = "，在这里可以修改并查看你", style = textStyle)
                    }
                    // Gives a small fixed gap between the row and the second line.
                    Spacer(modifier = Modifier.height(R.dimen.dp_2))
                    Text(text = "的全部记录", style = textStyle)
                }
            } else {
                Column(
                    modifier = Modifier
                        .offset(y = dimensionResource(R.dimen.dp_5))
                        .constrainAs(ref = textBottomEdge, constrainBlock = remember(
                            backgroundEdge,
                            textSize
                        ) {
                            // Resolves to the same placement as the other branch, so only the
                            // wording differs between them.
                            marqueeTextConstraintForMale(
                                backgroundId = backgroundEdge,
                                startMargin = textSize
                            )
                        }),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        Text(text = "点击", style = textStyle)
                        UnderlineText(
                            text = "风铃",
                            color = textStyle.color,
                            fontSize = textStyle.fontSize,
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                        Text(text = "，在这里可以查看你的", style = textStyle)
                    }
                    Spacer(modifier = Modifier.height(R.dimen.dp_2))
                    // The explicit newline is the only line break in the caption beyond the
                    // row/Text split, so it gives this branch three visual lines.
                    Text(text = "小可爱经期的相关记录，这样你就可以\n更好的了解她", style = textStyle)
                }
            }
        }

    }

}

/**
 * The bell: topMargin in from the parent's start (as the owl guide's OwlBottomConstraint insets
 * its bubble), bottomMargin below the parent's top, i.e. just above the tapped point.
 */
private fun aeolianBellConstraint(topMargin: Dp, bottomMargin: Dp): ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, margin = topMargin)
    top.linkTo(parent.top, margin = bottomMargin)
}

/**
 * The bubble hangs under the bell, centred in the parent.
 */
private fun backgroundConstraint(aeolianBellId: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    centerHorizontallyTo(parent)
    top.linkTo(aeolianBellId.bottom)
}

/**
 * The text sits inside the bubble: centred on it vertically, startMargin in from its start.
 */
private fun marqueeTextConstraint(backgroundId: ConstrainedLayoutReference, startMargin: Dp): ConstrainScope.() -> Unit = {
    centerVerticallyTo(backgroundId)
    start.linkTo(backgroundId.start, margin = startMargin)
}

/**
 * Returns exactly the lambda that marqueeTextConstraint builds, so a change here moves only the
 * male caption and leaves the other branch where it is.
 */
private fun marqueeTextConstraintForMale(backgroundId: ConstrainedLayoutReference, startMargin: Dp): ConstrainScope.() -> Unit =
    marqueeTextConstraint(backgroundId, startMargin)

/**
 * A tap on the bell calls onClick, with no ripple (as the duck's MainGuideClickModifier).
 */
private fun aeolianBellTouchModifier(onClick: () -> Unit): @Composable Modifier.() -> Modifier = {
    MainGuideClickModifier(onClick)(this)
}
