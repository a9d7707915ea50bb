package com.valmevik.dym.ui.adapter.partner

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.em
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size

/**
 * The body takes a caller-supplied AnnotatedString, so it can carry its own span styles. The
 * heading and icon are fixed.
 */
@Composable
private fun ImportantMessageView(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
) {
    Column(
        modifier = modifier.padding(dimensionResource(id = R.dimen.dp_12)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            UnderlineText(
                text = "重要消息",
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_14),
                fontFamily = FontFamily(Typeface.SERIF),
            )
            // offset shifts the icon 8dp right at draw time only. The Row still measures it
            // unshifted, so the gap is not reserved and the icon can reach past the Row's end. A
            // null contentDescription leaves it out of accessibility output.
            Image(
                painter = painterResource(id = R.mipmap.ic_for_partner_ineract_waring_message),
                contentDescription = null,
                modifier =  Modifier
                    .offset(x = dimensionResource(id = R.dimen.dp_8),)
                    .size(R.dimen.dp_11, R.dimen.dp_12)
            )
        }
        // em values scale with the 12sp font size, so line height 1.2em is 14.4sp and letter
        // spacing 0.05em is 0.6sp.
        Text(
            text = text,
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em
            ),
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dp_12))
        )
    }
}
