package com.valmevik.dym.ui.adapter.partner

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size

// Renders the message that the love gift box sent to the given user was opened,
// with the user's nickname highlighted in pink.
@Composable
private fun GiftReceivedMessageView(
    modifier: Modifier = Modifier,
    userNickName: String? = null,
) {
    // FlowRow wraps the icon and text onto further rows when the width runs out; centring on the
    // cross axis keeps the icon level with the text.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.dp_12)),
        crossAxisAlignment = FlowCrossAxisAlignment.Center
    ) {
        // With a null content description, accessibility services skip the icon and read only the
        // text.
        Image(
            painter = painterResource(id = R.mipmap.ic_for_partner_interact_beauty_gift),
            contentDescription = null,
            modifier = Modifier.size(R.dimen.dp_25)
        )
        Text(
            text = buildAnnotatedString {
                append("送给")
                // Only the nickname takes the pink span; the text around it keeps the primary
                // colour set in TextStyle.
                withStyle(style = SpanStyle(colorResource(id = R.color.pink_500))) {
                    // A string template turns a null nickname into the literal text "null", so the
                    // default argument shows that word between the fixed parts.
                    append("$userNickName")
                }
                append("的爱心礼盒已拆开~")
            },
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = R.dimen.sp_12.fontDimensionResource(),
                fontFamily = FontFamily(Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = 1.15.em
            )
        )
    }
}
