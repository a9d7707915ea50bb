package com.valmevik.dym.ui.adapter.partner

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width

@Composable
private fun PreviewBoyFriendChatView() {
    // Null data with a two-line text previews the layout without any bound data.
    BoyFriendChatView(
        data = null,
        text = AnnotatedString("我要发射爱心\n爱心爆棚了哦")
    )
}

@Composable
fun PreviewButton(modifier: Modifier = Modifier, text: String, onTap: () -> Unit) {
    // Padding comes before clip and clickable, so the dp_8 by dp_12 margin is neither clipped nor
    // tappable and only the circle reacts to touches. aspectRatio(1f) gives it the same height as
    // its dp_35 width, so CircleShape draws a true circle.
    Box(
        modifier = modifier
            .padding(
                horizontal = dimensionResource(id = R.dimen.dp_8),
                vertical = dimensionResource(id = R.dimen.dp_12)
            )
            .width(R.dimen.dp_35)
            .aspectRatio(1f)
            .clip(CircleShape)
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.purple_150),
                shape = CircleShape
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(
                    radius = dimensionResource(id = R.dimen.dp_100)
                ),
                onClick = onTap
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            style = TextStyle(
                color = colorResource(id = R.color.purple_150),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )
    }
}

@Composable
private fun MoreButton(modifier: Modifier = Modifier, isExpanded: Boolean, onTap: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(R.dimen.dp_36)
            // Click handling without ripple indication
            .composed {
                // Because the interaction source is remembered inside composed, it survives
                // recomposition of this element. With indication null, a press draws no feedback.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onTap
                )
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label names what a tap will do. The caller holds isExpanded and must flip it in
        // onTap, or the text and arrow never change.
        Text(
            text = if (isExpanded) "收起" else "查看更多",
            style = TextStyle(
                color = colorResource(id = R.color.pink_500),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )
        // offset moves only where the arrow is drawn, so the Row still centers the label and arrow
        // as if unshifted. Rotating by 180 points the arrow up while expanded.
        Image(
            painter = painterResource(R.mipmap.ic_for_partner_interact_arrow_down),
            contentDescription = null,
            modifier = Modifier.Companion
                .align(Alignment.Companion.CenterVertically)
                .offset(x = dimensionResource(R.dimen.dp_7))
                .rotate(if (isExpanded) 180f else 0f)
                .size(R.dimen.dp_8)
        )
    }
}
