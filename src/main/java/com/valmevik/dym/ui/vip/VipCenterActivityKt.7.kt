package com.valmevik.dym.ui.vip

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width

/**
 * One payment row. The caller owns the checked state: a tap anywhere in the row only calls onTap,
 * so the checkbox changes only once the caller recomposes with a new isChecked.
 */
@Composable
private fun PayChannelItemView(
    modifier: Modifier = Modifier,
    payIcon: Int,
    text: String,
    isChecked: Boolean,
    onTap: () -> Unit
) {

    val familyChineseZh = FontFamily(Typeface.SERIF)
    // Click without a ripple indication
    Row(modifier = modifier.composed {
            // Inside composed, remember runs once per modifier instance, so the interaction source
            // survives recomposition instead of being recreated each time.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onTap() }
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = if (isChecked) R.mipmap.ic_for_global_checkbox_checked else R.mipmap.ic_for_global_checkbox_uncheck),
            contentDescription = null,
            modifier = Modifier
                .size(R.dimen.dp_19)
                .let {
                    // Unchecked state gets an outline drawn over the checkbox
                    if (!isChecked) {
                        // drawContent runs first so the circle is painted over the checkbox image,
                        // not hidden beneath it.
                        it.drawWithContent {
                            drawContent()
                            // The radius is half the shorter side, so the circle fits the square
                            // icon; a 19dp box gives a 9.5dp radius.
                            drawCircle(
                                radius = size.minDimension / 2.0f,
                                color = Color.Black.copy(0.1f),
                                style = Stroke(width = 2.dp.toPx())
                            )
                        }
                    } else it
                })
        Spacer(modifier = Modifier.width(R.dimen.dp_10))
        Image(painter = painterResource(id = payIcon), contentDescription = null, modifier = Modifier.size(R.dimen.dp_23))
        Spacer(modifier = Modifier.width(R.dimen.dp_5))
        Text(text = text,
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = familyChineseZh,
            ))
    }

}

@Composable
internal fun PolicyContentView(
    modifier: Modifier = Modifier,
    onShowVipPolicy: () -> Unit = {},
    onShowPrivacyPolicy: () -> Unit = {}
) {
    // Same serif platform typeface as the pay channel labels.
    val familyChineseZh = FontFamily(Typeface.SERIF)
    Row(
        modifier = modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only this label takes taps; the surrounding row has no click handler.
        Text(
            text = "【会员协议】",
            modifier = Modifier
                .wrapContentSize()
                .composed {
                    // Click without a ripple indication
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onShowVipPolicy() }
                },
            style = TextStyle(
                color = colorResource(id = R.color.pink_500),
                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                fontFamily = familyChineseZh
            )
        )
    }
}
