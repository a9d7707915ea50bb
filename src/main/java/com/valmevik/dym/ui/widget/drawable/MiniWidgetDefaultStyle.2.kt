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
 * MiniWidgetDefaultStyle
 *
 * 兔子/鸭子-窗口小部件预览(默认)
 */

@Composable
private fun PreviewMiniWidget(drawable: AppWidgetDrawable) {
    // Clips to the same 12dp rounded corners used elsewhere, so the drawable's own square corners
    // don't show outside the rounded preview.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape = RoundedCornerShape(dimensionResource(R.dimen.dp_12))),
        contentAlignment = Alignment.Center
    ) {
        // The painter is remembered per drawable instance. A new drawable therefore gets a new
        // painter, while a recomposition with the same instance reuses the old one.
        val painter = rememberDrawablePainter(drawable = drawable)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Preview only. The Rabbit and Duck previews differ only in the drawable subclass, and both pass
 * true as the second argument.
 */
@Preview
@Composable
private fun PreviewRabbitDefaultMiniWidget() {
    val context = LocalContext.current
    PreviewMiniWidget(drawable = AppWidgetDrawable.RabbitDefault(context, true))
}

@Preview
@Composable
private fun PreviewDuckDefaultMiniWidget() {
    val context = LocalContext.current
    PreviewMiniWidget(drawable = AppWidgetDrawable.DuckDefault(context, true))
}
