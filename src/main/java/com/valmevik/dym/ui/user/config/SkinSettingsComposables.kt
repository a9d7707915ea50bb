package com.valmevik.dym.ui.user.config

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.AppThemeType
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * Fixed composable pieces for the skin settings page. The title block matches the other settings
 * pages except for its text.
 */
object SkinSettingsComposables {
    @get:Composable
    internal val lambda_1: @Composable BoxScope.() -> Unit =
        {
            Box(
                modifier = Modifier
                    .offset(y = -dimensionResource(R.dimen.dp_15))
                    .align(Alignment.Center)
                    .wrapContentSize(),
                contentAlignment = Alignment.Center,
            ) {
                // FillBounds stretches the background to the fixed dp_140 by dp_52 size, whatever
                // the source proportions.
                Image(
                    modifier = Modifier
                        .offset(y = dimensionResource(R.dimen.dp_5))
                        .size(
                            width = dimensionResource(R.dimen.dp_140),
                            height = dimensionResource(R.dimen.dp_52),
                        ),
                    painter = drawablePainter(id = R.mipmap.bg_for_common_hanging_title),
                    contentDescription = "標題背景",
                    contentScale = ContentScale.FillBounds,
                )
                // Drawn after the Image, so it stacks above it. Its net shift from the centre is
                // dp_14 minus the outer dp_15.
                Text(
                    modifier = Modifier.offset(y = dimensionResource(id = R.dimen.dp_14)),
                    text = "皮肤设置",
                    color = colorResource(R.color.text_primary_color),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(id = R.dimen.sp_17),
                )
            }
        }

    @get:Composable
    internal val lambda_2: @Composable (Modifier) -> Unit = { modifier ->
        TitleBar(modifier = modifier)
    }

    /**
     * The board is given AppThemeType.Blue directly; nothing in this lambda reads a current theme.
     */
    @get:Composable
    internal val lambda_3: @Composable (Modifier) -> Unit = { modifier ->
        ThemeChooseBoardView(
            modifier = modifier,
            themeType = AppThemeType.Blue,
        )
    }
}
