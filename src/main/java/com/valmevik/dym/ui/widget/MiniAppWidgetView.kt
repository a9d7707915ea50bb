/*
 * Shows a mini widget style in a View-based layout by hosting Compose content that paints a
 * MiniWidgetDefaultStyle through AppWidgetDrawable.
 */
package com.valmevik.dym.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.valmevik.dym.ui.widget.drawable.AppWidgetDrawable
import com.valmevik.dym.ui.widget.drawable.MiniWidgetDefaultStyle

/**
 * Describe：小部件详情展示组件
 */
class MiniAppWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Backed by Compose state, so assigning a new value from View code recomposes Content with the
     * new style.
     */
    var style by mutableStateOf(MiniWidgetDefaultStyle.Style.Rabbit)

    @Composable
    override fun Content() {
        val mContext = LocalContext.current
        // A new drawable is built on each composition. fillMaxSize gives it the view's full area,
        // because AppWidgetDrawable reports no intrinsic size.
        Image(
            painter = rememberDrawablePainter(
                drawable = AppWidgetDrawable(
                    MiniWidgetDefaultStyle(mContext, style = style)
                )
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
        )
    }
}
