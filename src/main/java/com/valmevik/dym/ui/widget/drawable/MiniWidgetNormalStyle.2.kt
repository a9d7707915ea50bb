package com.valmevik.dym.ui.widget.drawable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.valmevik.dym.R

/**
 * Shared preview host: fills the preview area and clips corners to R.dimen.dp_12.
 */
@Composable
private fun PreviewMiniWidget(drawable: AppWidgetDrawable) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_12))),
        contentAlignment = Alignment.Center
    ) {
        // rememberDrawablePainter keeps one painter for this drawable across recompositions; the
        // image is decorative, so it has no content description.
        Image(
            painter = rememberDrawablePainter(drawable),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Preview
@Composable
private fun PreviewRabbitNormalMiniWidget() {
    val context = LocalContext.current
    // Every preview passes withShadow = true, so only the shadowed variant is shown.
    PreviewMiniWidget(AppWidgetDrawable.RabbitNormal(context = context, withShadow = true))
}

@Preview
@Composable
private fun PreviewDuckNormalMiniWidget() {
    val context = LocalContext.current
    PreviewMiniWidget(AppWidgetDrawable.DuckNormal(context = context, withShadow = true))
}

@Preview
@Composable
private fun PreviewGirlNormalMiniWidget() {
    val context = LocalContext.current
    PreviewMiniWidget(AppWidgetDrawable.GirlNormal(context = context, withShadow = true))
}
