/*
 * Holds fixed composable lambdas with sample content for the star card info screen. Because they
 * are vals in an object, each one is created once when the object initializes and is then reused.
 * Two of them draw label text inside a row. Two take a Modifier from the caller and pass it to a
 * card image or a description, both at level R. The last lays out scrollable text above a button
 * group in a column.
 */
package com.valmevik.dym.ui.travel.footprint

import android.graphics.Typeface
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.TravelCardLevelType
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.pixelToDip
import com.telvilia.framework.utils.app.AppUtils

internal object StarCardInfoActivityContents {

    /**
     * Row content with a pink serif label at size sp_14. The text and style are fixed, so the same
     * lambda gives the same output on every call.
     */
    val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = "赠送他人",
            color = colorResource(R.color.pink_500),
            fontSize = fontDimensionResource(R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }

    /**
     * Uses the same font and size as lambda_1 but in white, so only the color and the text set the
     * two labels apart.
     */
    val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = "保存高清图",
            color = Color.White,
            fontSize = fontDimensionResource(R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }

    /**
     * Moves the card left by a fifth of the screen width and up by dp_20, added to whatever the
     * caller's modifier already does. On a screen 1080 px wide, the x shift is 216 px, which goes
     * through pixelToDip before it is negated.
     */
    val lambda_3: @Composable RowScope.(Modifier) -> Unit = { modifier ->
        val context = LocalContext.current
        ImageCardView(
            modifier = modifier.offset(
                x = -pixelToDip(AppUtils.getScreenWidth(context) * 0.2f),
                y = -dimensionResource(R.dimen.dp_20)
            ),
            level = TravelCardLevelType.R,
            imgUri = ""
        )
    }

    /**
     * Passes the caller's modifier on unchanged and gives the description a fixed title, level R
     * and a count of 3.
     */
    val lambda_4: @Composable RowScope.(Modifier) -> Unit = { modifier ->
        DescriptionView(
            modifier = modifier,
            title = "彩色胡子爷爷",
            level = TravelCardLevelType.R,
            count = 3
        )
    }

    /**
     * padding comes before verticalScroll, so the inset stays fixed around the scrolling area and
     * does not scroll with the text. maxLines 8 with a line height of sp_16 limits how tall the
     * text block gets. ButtonGroup follows it in the column, full width minus dp_20 on each side.
     */
    val lambda_5: @Composable ColumnScope.() -> Unit = {
        Text(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.dp_23),
                    vertical = dimensionResource(R.dimen.dp_13)
                )
                .verticalScroll(rememberScrollState()),
            text = "泉水似乎永远都不会干枯，而且每位路过的行人，都会收到一颗溢出的珍珠，这里的居民称它为“珍珠泉”",
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_12),
            fontFamily = FontFamily(Typeface.SERIF),
            textAlign = TextAlign.Start,
            lineHeight = fontDimensionResource(R.dimen.sp_16),
            maxLines = 8
        )
        ButtonGroup(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.dp_20))
        )
    }
}
