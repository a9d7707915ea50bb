package com.valmevik.dym.ui.launch

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size

// A row for an information record, with a title, custom content, an optional trailing
// indicator, and an optional tap handler that makes the row clickable.
@Composable
private fun InfoRecordItemView(
    modifier: Modifier = Modifier,
    title: String,
    hasIndicator: Boolean = true,
    content: @Composable RowScope.() -> Unit,
    onTap: (() -> Unit)? = null
) {
    val radiusDp = dimensionResource(id = R.dimen.dp_5)
    val shape = RoundedCornerShape(radiusDp)
    // The order matters: clip comes before background so the fill follows the rounded corners, and
    // padding comes after both so only the children are inset while the background spans the full
    // row.
    val bgModifier = modifier
        .fillMaxWidth()
        .height(R.dimen.dp_40)
        .clip(shape)
        .background(colorResource(R.color.pink_60), shape)
        .padding(horizontal = dimensionResource(id = R.dimen.dp_10))
        .run {
            // Only a non-null onTap makes the row clickable; otherwise the modifier passes through
            // unchanged, with no ripple or click handling.
            if (onTap != null) {
                val interactionSource = MutableInteractionSource()
                // The ripple is unbounded, with its radius equal to the corner radius, and the
                // click lambda is remembered per onTap so it keeps one instance while onTap stays
                // the same.
                clickable(
                    interactionSource = interactionSource,
                    indication = rememberRipple(
                        bounded = false,
                        radius = radiusDp,
                        color = colorResource(R.color.pink_60)
                    ),
                    onClick = remember(onTap) { { onTap() } }
                )
            } else {
                this
            }
        }

    Row(
        modifier = bgModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.dp_13),
            fontFamily =FontFamily(Typeface.SERIF),
        )

        // The weighted spacer takes the free width, keeping the title at the start and pushing
        // content and indicator to the end.
        Spacer(modifier = Modifier.weight(1f))

        content()

        // Drawn after content, the indicator is always the last element and is tinted to match the
        // title.
        if (hasIndicator) {
            Image(
                painter = painterResource(R.mipmap.ic_nav_forward),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    color = colorResource(id = R.color.text_primary_color)
                ),
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.dp_5))
                    .size(R.dimen.dp_8)
            )
        }
    }
}
