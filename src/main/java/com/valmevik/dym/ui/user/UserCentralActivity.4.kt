package com.valmevik.dym.ui.user

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.colorResourceId
import com.valmevik.dym.utils.view.dpResourceCornerShape
import com.valmevik.dym.utils.view.dpResourceValue
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.painterResourceId
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.spResourceValue
import com.valmevik.dym.utils.view.width

// Draws one operate row: an icon, a label, an optional trailing sub-content
// and a forward arrow, all clickable as a single item.
@Composable
private fun OperateItemView(modifier: Modifier = Modifier, iconId: Int, text: String, subContent: @Composable RowScope.() -> Unit = {}, onClick: () -> Unit) {
    val interactionSource = MutableInteractionSource()
    // A bounded ripple stays clipped to the row's 45dp height instead of spreading past it.
    val indication = rememberRipple(bounded = true, color = colorResource(R.color.purple_50))
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.dp_45))
            .clickable(interactionSource = interactionSource, indication = indication, onClick = { onClick() }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Shared by the icon's start padding and the trailing spacer
        val horizontalMargin = dimensionResource(R.dimen.dp_19)
        // The label doubles as the icon's description, so accessibility services announce the row
        // by its text.
        Image(
            modifier = Modifier
                .padding(start = horizontalMargin)
                .size(R.dimen.dp_19),
            painter = painterResource(iconId),
            contentDescription = text
        )
        Text(
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.dp_5)),
            text = text,
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF),
        )
        // The weighted spacer takes all leftover width, pushing the sub-content, arrow and end
        // margin against the end edge.
        Spacer(Modifier.weight(1f))
        // Runs in the row's scope, so callers may use weight or align. The empty default puts the
        // arrow straight after the spacer.
        subContent()
        // Decorative only, so accessibility skips it.
        Image(
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.dp_4))
                .size(R.dimen.dp_8),
            painter = painterResource(R.mipmap.ic_nav_forward),
            contentDescription = null
        )
        // Mirrors the icon's start padding, so the row has the same 19dp inset on both sides.
        Spacer(Modifier.width(horizontalMargin))
    }
}

/**
 * Tag with a gradient background, a VIP icon at the start and the text on a rounded orange pill.
 * startColor and endColor are color resource ids, not color values.
 */
@Composable
private fun SubscribeTagView(modifier: Modifier = Modifier, text: String, startColor: Int, endColor: Int) {
    Box(modifier = modifier
        .height(R.dimen.dp_24.dpResourceValue)
        .width(R.dimen.dp_80)
        .background(Brush.horizontalGradient(colors = listOf(startColor.colorResourceId, endColor.colorResourceId))))
    {
        Image(
            modifier = Modifier.align(Alignment.CenterStart),
            painter = R.mipmap.ic_vip.painterResourceId,
            contentDescription = null
        )

        // At 66 of the tag's 80 width and aligned to the end, this pill leaves 14 at the start
        // where the VIP icon shows through.
        Box(modifier = Modifier
            .width(R.dimen.dp_66)
            .align(Alignment.CenterEnd)
            .clip(dpResourceCornerShape(R.dimen.dp_16, R.dimen.dp_16, R.dimen.dp_0_5, R.dimen.dp_0_5))
            .background( Brush.horizontalGradient(colors = listOf(R.color.orange_fd9102.colorResourceId, R.color.orange_fca600.colorResourceId)))
            .padding(start = R.dimen.dp_3.dpResourceValue),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = R.color.white.colorResourceId,
                fontSize = R.dimen.sp_9.spResourceValue,
                fontFamily = FontFamily(Typeface.SERIF),
            )
        }
    }
}

const val CACHE_ROUND_SIZE = 50
const val SHORT_VIDEO_CACHE_SUGGEST_COUNT = 30
const val PARTITION_MEDIA_APPEAR_THRESHOLD = 8

const val VIDEO_STATUS_GONE = 0
const val VIDEO_STATUS_PLAYING = 1
const val VIDEO_STATUS_PAUSE = 2
