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
 * Fills the whole preview and clips the drawable to rounded corners of dp_12.
 */
@Composable
private fun PreviewMiddleWidget(drawable: AppWidgetDrawable) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(dimensionResource(R.dimen.dp_12))),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = rememberDrawablePainter(drawable = drawable),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Preview
@Composable
private fun PreviewMiddleDefaultWidget() {
    val context = LocalContext.current
    // The drawable is built from the preview's own context, so it renders without a running widget
    // host.
    PreviewMiddleWidget(drawable = AppWidgetDrawable.MiddleDefault(context, true))
}
