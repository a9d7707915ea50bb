package com.valmevik.dym.ui.common.widget.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.valmevik.dym.R

/**
 * The app's dotted divider: a horizontal row of round dots, as thick as [thickness], across the
 * width the modifier leaves it (callers narrow it with fillMaxWidth(fraction)).
 */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = colorResource(id = R.color.purple_50),
    thickness: Dp = dimensionResource(id = R.dimen.dp_1)
) {
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(thickness)
    ) {
        val y = size.height / 2f
        drawLine(
            color = color,
            start = Offset(size.height / 2f, y),
            end = Offset(size.width - size.height / 2f, y),
            strokeWidth = size.height,
            cap = StrokeCap.Round,
            // round dots as wide as the line is thick, one thickness apart
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(0.01f, size.height * 2f))
        )
    }
}
