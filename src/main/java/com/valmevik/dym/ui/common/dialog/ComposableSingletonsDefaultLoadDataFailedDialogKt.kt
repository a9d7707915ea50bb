/*
 * Supplies fixed composable lambdas for the load-failure dialog: a spacer sized to the navigation
 * bar inset and two serif text labels whose color and size are read from resources when composed.
 * The label lambdas take a RowScope receiver, so they can only be invoked inside a Row-scoped
 * slot.
 */
package com.valmevik.dym.ui.common.dialog

import android.graphics.Typeface
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsHeight
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource

internal object DefaultLoadDataFailedDialogContents {
    /**
     * Passing 0.dp adds no extra height, so the spacer is exactly as tall as the bottom
     * navigation-bar inset reported by accompanist insets.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Spacer(Modifier.navigationBarsHeight(0.dp))
    }
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        val typeface: Typeface = Typeface.SERIF
        val fontFamily = FontFamily(typeface)
        Text(
            text = "知道了",
            color = colorResource(R.color.purple_150),
            fontSize = fontDimensionResource(R.dimen.sp_13),
            fontFamily = fontFamily,
        )
    }
    /**
     * Uses the same serif font and size resource as the other label; only the text and the color
     * resource differ.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        val text = "重新加载"
        val textColor = colorResource(R.color.text_primary_color)
        val fontSize = fontDimensionResource(R.dimen.sp_13)
        val typeface: Typeface = Typeface.SERIF
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontFamily = FontFamily(typeface),
        )
    }
}
