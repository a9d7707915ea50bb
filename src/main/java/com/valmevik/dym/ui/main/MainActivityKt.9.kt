package com.valmevik.dym.ui.main

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.matchParentSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.em
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource

@Composable
private fun BubbleChatMessageView(
    modifier: Modifier = Modifier,
    opacity: Float,
    text: String
) {
    // Text width is capped at 166 - 8 - 8 = 150dp. The larger top padding of 28dp pushes the text
    // low inside the background.
    val leftPadding = dimensionResource(R.dimen.dp_8)
    val topPadding = dimensionResource(R.dimen.dp_28)
    val rightPadding = dimensionResource(R.dimen.dp_8)
    val bottomPadding = dimensionResource(R.dimen.dp_8)
    val minWidthDp = dimensionResource(R.dimen.dp_69)
    val minHeightDp = dimensionResource(R.dimen.dp_51)
    val maxWidthDp = dimensionResource(R.dimen.dp_166)
    // requiredSizeIn ignores the parent's constraints, so the bubble can overflow its container.
    // There is no max height, so long text grows the bubble downward. Alpha fades the background
    // and the text together.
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
        // matchParentSize keeps the image out of the size calculation, so the Text alone sizes the
        // Box. FillBounds then stretches the background to fit, which can distort it.
        Image(
            modifier = Modifier.matchParentSize(),
            painter = drawablePainter(R.mipmap.bg_for_main_bubble_message_chat),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )
        // The em values scale with fontSize: at 12sp, letterSpacing is 0.6sp and lineHeight is
        // 14.4sp.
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
private fun BubbleMessageView(
    modifier: Modifier = Modifier,
    opacity: Float,
    text: String
) {
    // Text width is capped at 200 - 12 - 12 = 176dp.
    val leftPadding = dimensionResource(R.dimen.dp_12)
    val topPadding = dimensionResource(R.dimen.dp_6)
    val rightPadding = dimensionResource(R.dimen.dp_12)
    val bottomPadding = dimensionResource(R.dimen.dp_8)
    val minWidthDp = dimensionResource(R.dimen.dp_50)
    val minHeightDp = dimensionResource(R.dimen.dp_54)
    val maxWidthDp = dimensionResource(R.dimen.dp_200)
    val offsetDp = dimensionResource(R.dimen.dp_72)
    // The fixed 72dp offset runs before the caller's modifier, so it always applies. Offset moves
    // drawing only and does not change the space the bubble takes in layout.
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
