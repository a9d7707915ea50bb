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

internal class MainGuideContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val location: Offset,
    private val userSex: UserSexType,
    private val onGirlTouch: () -> Unit,
    private val nickName: String,
) {
    @Composable
    operator fun invoke() = with(scope) {
        // Read before reset() and createRefs() run, so it holds the helper state from before this
        // composition.
        val helpersHashCode = scope.helpersHashCode

        // Clearing the scope first lets createRefs() hand out the same references on each
        // recomposition instead of adding new ones.
        reset()
        val (backgroundRef, girlRef, textRef) = createRefs()

        val girlTopMargin = dimensionResource(id = R.dimen.dp_22)

        // 3、创建文字
        val textColor = colorResource(id = R.color.text_primary_color)
        val textSize = fontDimensionResource(id = R.dimen.sp_13)

        val textStyle = TextStyle(
            color = textColor,
            fontSize = textSize,
            fontFamily = FontFamily(Typeface.SERIF)
        )

        // 1、创建小女孩坐标
        val girlX = location.x.pixelToDip()
        // location is in pixels, but constraint margins take Dp, so both coordinates are converted
        // before use as left and top margins.
        val girlY = location.y.pixelToDip()
        Image(
            painter = painterResource(id = R.mipmap.ic_for_main_girl_status_1),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(girlRef) {
                    absoluteLeft.linkTo(parent.absoluteLeft, margin = girlX)
                    top.linkTo(parent.top, margin = girlY)
                }
                .fillMaxWidth(0.43333334f)
                .aspectRatio(1f)
                .composed {
                    // Wrapped in composed so remember can hold one interaction source per use; a
                    // null indication means taps show no ripple.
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
                    centerHorizontallyTo(parent)
                    absoluteLeft.linkTo(anchor = parent.absoluteLeft)
                    absoluteRight.linkTo(anchor = parent.absoluteRight)
                    // The background hangs directly under the girl image, so moving location moves
                    // the whole guide.
                    top.linkTo(girlRef.bottom)
                }
                .fillMaxWidth(0.88055557f)
                .aspectRatio(2.3656716f)
        )
        // Any value other than Male, not just Female, takes this branch.
        if (userSex != UserSexType.Male) {
            // 5、创建文字(女性)
            val textOffsetY = dimensionResource(id = R.dimen.dp_5)
            Column(
                modifier = Modifier
                    .offset(y = textOffsetY)
                    .constrainAs(textRef) {
                        // The same inset is used for top, start and end, keeping the text inside
                        // the background.
                        top.linkTo(backgroundRef.top, margin = girlTopMargin)
                        start.linkTo(backgroundRef.start, margin = girlTopMargin)
                        end.linkTo(backgroundRef.end, margin = girlTopMargin)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = "$nickName，你好～ ", style = textStyle)
                    UnderlineText(
                        text = "经期小助手",
                        color = textStyle.color,
                        fontSize = textStyle.fontSize,
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                    // The sentence breaks inside a word and carries on in the Text below the
                    // spacer.
                    Text(text = "。点", style = textStyle)
                }
                Spacer(modifier = Modifier.height(R.dimen.dp_2))
                Text(text = "击可以了解更多关于棉棉。", style = textStyle)
            }
        } else {
            // 5、创建文字(男性)
            val textOffsetY = dimensionResource(id = R.dimen.dp_5)
            Column(
                modifier = Modifier
                    .offset(y = textOffsetY)
                    .constrainAs(textRef) {
                        top.linkTo(backgroundRef.top, margin = girlTopMargin)
                        start.linkTo(backgroundRef.start, margin = girlTopMargin)
                        // Unlike the other branch, the end edge is tied to the parent rather than
                        // the background.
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
        // Helper count is compared with the value read before this pass, so onHelpersChanged fires
        // only when this composition changed the constraint helpers; the parent can then rebuild
        // its layout.
        if (helpersHashCode != scope.helpersHashCode) onHelpersChanged()
    }
}
