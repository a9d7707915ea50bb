/*
 * Stores three Composable lambdas as ready-made content blocks. One is a white serif heading for a
 * Box, one is a Column slot showing TitleBar, and one is a Column slot showing ImageContentView
 * for "huawei".
 */
package com.valmevik.dym.ui.user.appwidget

import android.graphics.Typeface
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource

object AppWidgetTeachMaterialActivityComposables {

    /**
     * Colour, size and font are packed into one TextStyle instead of being passed to Text as
     * separate arguments.
     */
    internal val lambda_1: @Composable BoxScope.() -> Unit = {
        Text(
            text = "小组件使用教程",
            style = androidx.compose.ui.text.TextStyle(
                color = colorResource(R.color.white),
                fontSize = fontDimensionResource(R.dimen.sp_18),
                fontFamily = FontFamily(Typeface.SERIF),
            ),
        )
    }

    /**
     * Wraps TitleBar, called with no arguments, so it can go wherever ColumnScope content is
     * expected.
     */
    internal val lambda_2: @Composable ColumnScope.() -> Unit = {
        TitleBar()
    }

    /**
     * Modifier.weight exists only in ColumnScope here. With 1f it gives ImageContentView the
     * height left after the unweighted siblings in the same Column are measured.
     */
    internal val lambda_3: @Composable ColumnScope.() -> Unit = {
        ImageContentView(
            Modifier.weight(1f),
            "huawei"
        )
    }
}
