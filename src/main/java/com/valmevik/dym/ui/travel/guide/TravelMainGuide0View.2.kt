package com.valmevik.dym.ui.travel.guide

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource

@Composable
fun TextIntroduce() {
    // Every segment shares this color, size and serif font so the icons and text pieces read as
    // one sentence.
    val textSelectedColor = colorResource(id = R.color.text_primary_color)
    val textSelectedSize = fontDimensionResource(id = R.dimen.sp_13)
    val textFont = FontFamily(Typeface.SERIF)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Vertical centering lines up the 18dp icons with the text baseline area of each segment.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = "发现了",
                color = textSelectedColor,
                fontSize = textSelectedSize,
                fontFamily = textFont
            )
            // FillBounds stretches the image to the square 18dp box, so a non-square source is
            // distorted rather than cropped.
            Image(
                painter = painterResource(id = R.mipmap.ic_for_travel_main_star_mini),
                contentDescription = "星光",
                Modifier.size(dimensionResource(id = R.dimen.dp_18)),
                contentScale = ContentScale.FillBounds
            )
            // The underlined word repeats the label of the icon just before it.
            UnderlineText(
                Modifier.wrapContentSize(),
                "星光",
                color = textSelectedColor,
                textSize = textSelectedSize,
                font = textFont,
            )
            Text(
                text = "，可用于",
                color = textSelectedColor,
                fontSize = textSelectedSize,
                fontFamily = textFont
            )
            Image(
                painter = painterResource(id = R.mipmap.bg_for_travel_main_guide_0_staging_post),
                contentDescription = "补给站",
                Modifier.size(dimensionResource(id = R.dimen.dp_18)),
                contentScale = ContentScale.FillBounds
            )
            UnderlineText(
                Modifier.wrapContentSize(),
                "补给站",
                color = textSelectedColor,
                textSize = textSelectedSize,
                font = textFont,
            )
        }
        // Small 1.5dp gap keeps the second line close to the first.
        Spacer(Modifier.height(dimensionResource(id = R.dimen.dp_1_5)))
        Text(
            text = "兑换物品啦，点击星光收集吧",
            color = textSelectedColor,
            fontSize = textSelectedSize,
            fontFamily = textFont
        )
    }

}


/**
 * The 300x32dp frame roughly fits the two lines of sp_13 text.
 */
@Preview("", showBackground = true, widthDp = 300, heightDp = 32)
@Composable
private fun PreviewTextIntroduce() {

    TextIntroduce()

}
