/*
 * Draws the owl step of the guide into a ConstraintLayoutScope that the caller owns. invoke resets
 * the scope and creates three refs. It places the owl at a top offset taken from location, hangs
 * the background off the owl's ref, and places a text column off the background's ref. A tap on
 * the owl goes through MainGuideClickModifier to onOwlTouch. Male users get a two-line prompt that
 * names the owl, and any other value gets a three-line message that greets nickName.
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

/**
 * This is one guide step drawn into a ConstraintLayoutScope that the caller owns. Calling invoke
 * emits the owl, the background and the text for the user's sex.
 */
@Suppress("FunctionName")
class MainGuideOwlReportContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val location: Offset,
    private val userSex: UserSexType,
    private val onOwlTouch: () -> Unit,
    private val nickName : String?
) {
    /**
     * As an operator, an instance is called like a function, as content(), within the caller's
     * composition.
     */
    @Composable
    operator fun invoke() {
        // Reset clears the refs from the last composition so that createRefs starts fresh on each
        // recomposition.
        scope.reset()
        // Inside with(scope), createRefs and constrainAs come from the caller's scope.
        with(scope) {
            // The refs are created after reset on every pass and are bound below in the order owl,
            // background, text.
            val (bgRef, owlRef, guideDesRef) = createRefs()
            // The start margin is passed with bgRef to the text constraint. As a remember key, it
            // rebuilds that block when the dimen changes.
            val margin = dimensionResource(id = R.dimen.dp_20)
            // This margin goes to the background's constraint, not to the owl, whose top comes
            // from location.
            val owlTopMargin = dimensionResource(id = R.dimen.dp_30)
            val textColor = colorResource(id = R.color.text_primary_color)
            // Every text shares this style. The pink pieces copy it and change only the color, and
            // UnderlineText is given its color and size one by one, with the same serif family.
            val style = TextStyle(
                color = textColor,
                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF)
            )
            // The y position of location is in pixels and becomes the owl's top margin in dp.
            val owlReportTopMargin = pixelToDip(location.y)
            // The constrain blocks are remembered by their inputs. They are rebuilt only when the
            // position, margin or reference they use changes.
            Image(
                modifier = Modifier
                    .constrainAs(
                        owlRef,
                        remember(owlReportTopMargin) { TopOffsetConstraint(owlReportTopMargin) }
                    )
                    .fillMaxWidth(fraction = 0.18611111f)
                    .aspectRatio(ratio = 0.5491803f)
                    .composed { MainGuideClickModifier(onOwlTouch)(this) },
                painter = painterResource(id = R.mipmap.ic_for_main_owl_doctor),
                contentDescription = null
            )
            // Sizes are fractions of the width the layout offers. At 360dp the owl is 67dp wide
            // and, at ratio 0.549, 122dp tall; this background is 326dp wide and, at ratio 2.496,
            // about 130.6dp tall.
            Image(
                modifier = Modifier
                    .constrainAs(
                        bgRef,
                        remember(owlTopMargin, owlRef) {
                            // The background is placed relative to owlRef, so the owl's position
                            // drives where the background goes.
                            OwlBottomConstraint(
                                owlTopMargin,
                                owlRef
                            )
                        }
                    )
                    .fillMaxWidth(fraction = 0.90555555f)
                    .aspectRatio(2.496063f),
                painter = painterResource(id = R.mipmap.bg_for_main_guide_owl_report),
                contentDescription = null
            )
            // Every value other than Male, not only Female, gets the first text.
            if (userSex != UserSexType.Male) {
                // 非男性
                Column(
                    modifier = Modifier
                        .offset(y = dimensionResource(id = R.dimen.dp_5))
                        .constrainAs(
                            guideDesRef,
                            remember(bgRef, margin) { RabbitCenterConstraint(bgRef, margin) }
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The column is shifted 5dp down by offset, which moves where it is drawn
                    // without changing the place its constraints give it.
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A null nickName shows the fixed fallback title instead, and either way
                        // the name is drawn in pink_500.
                        Text(
                            text = nickName?:"小主",
                            style = style.copy(
                                color = colorResource(id = R.color.pink_500),
                            ),
                        )
                        // The rest of the greeting follows on the same line in the plain style.
                        Text(
                            text = "，看到你的记录我很开心~",
                            style = style,
                        )
                    }
                    // The project's height extension takes a dimen resource id here, so the gap
                    // between lines is the dp_2 dimen.
                    Spacer(modifier = Modifier.height(id = R.dimen.dp_2))
                    Text(
                        text = "请多多记录，这样咕咕才能掌握更多数据，",
                        style = style
                    )
                    // The same gap comes before the last line.
                    Spacer(modifier = Modifier.height(id = R.dimen.dp_2))
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The underlined word opens the last line, and the rest of the sentence
                        // follows in plain text.
                        UnderlineText(
                            text = "统计",
                            color = style.color,
                            fontSize = style.fontSize,
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                        Text(
                            text = "你的信息，方便你更好的查阅。",
                            style = style,
                        )
                    }
                }
            } else {
                // 男性
                Column(
                    modifier = Modifier
                        .offset(y = dimensionResource(id = R.dimen.dp_5))
                        .constrainAs(
                            guideDesRef,
                            remember(bgRef, margin) { RabbitCenterConstraintAlt(bgRef, margin) }
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The male prompt puts the pink lead words, the underlined owl word and then
                    // the plain rest on one line.
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = "现在点击",
                            style = style.copy(
                                color = colorResource(id = R.color.pink_500),
                            ),
                        )
                        UnderlineText(
                            text = "猫头鹰",
                            color = style.color,
                            fontSize = style.fontSize,
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                        Text(
                            text = "，这里可以查看到",
                            style = style,
                        )
                    }
                    Spacer(modifier = Modifier.height(id = R.dimen.dp_2))
                    // This is the second and last line of this branch, so the male text is one
                    // line shorter than the other.
                    Text(
                        text = "你的小可爱更全面的信息统计",
                        style = style
                    )
                }
            }
        }
    }
}
