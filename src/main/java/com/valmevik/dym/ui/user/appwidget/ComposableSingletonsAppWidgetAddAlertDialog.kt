/*
 * Holds two fixed Composable lambdas that each draw a single line of text in a Row. They are
 * stored as values so callers can pass them in as row content. Both use the same size resource and
 * serif font, and differ only in wording and colour.
 */
package com.valmevik.dym.ui.user.appwidget

import android.graphics.Typeface
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource

object AppWidgetAddAlertDialogComposables {

    /**
     * Pink label. Its colour and size are read from resources at composition time.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = "前去添加",
            color = colorResource(R.color.pink_500),
            fontSize = fontDimensionResource(R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }

    /**
     * White label. Its colour is a fixed constant, not a resource lookup like its sibling's.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = "先看教程",
            color = Color.White,
            fontSize = fontDimensionResource(R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }
}
