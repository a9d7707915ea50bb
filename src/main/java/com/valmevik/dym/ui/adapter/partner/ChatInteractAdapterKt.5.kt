package com.valmevik.dym.ui.adapter.partner

import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.width

// Option message with an optional left and right button below the text.

@Composable
private fun OptionMessageView(
    modifier: Modifier = Modifier,
    message: String?,
    leftButtonText: String?,
    rightButtonText: String? = null,
    onLeftButtonTap: () -> Unit,
    onRightButtonTap: () -> Unit = {}
) {
    // The padding follows the caller's modifier, so it sits inside any size or background the
    // caller set.
    Column(
        modifier = modifier.padding(all = dimensionResource(id = R.dimen.dp_12)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null message renders as empty text; the column still keeps its padding and the gap
        // below.
        Text(
            text = message ?: "",
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily( Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em
            )
        )
        // This gap is always kept, even when both labels are empty and no button shows.
        Spacer(modifier = Modifier.height(resId = R.dimen.dp_12))
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null or empty label hides the left button entirely; it is not shown disabled.
            if(leftButtonText.isNullOrEmpty().not())CommonButton(
                modifier = Modifier.weight(1f).height(resId = R.dimen.dp_35),
                text = leftButtonText,
                textStyle = TextStyle(
                    color = colorResource(id = R.color.pink_500),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily( Typeface.SERIF)
                ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                border = BorderStroke(1.dp, colorResource(id = R.color.pink_500)),
                colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.White),
                onClick = onLeftButtonTap
            )
            // The right button and its 20dp spacer appear together, so a lone left button gets no
            // stray gap beside it.
            if(rightButtonText.isNullOrEmpty().not()){
                Spacer(modifier = Modifier.width(resId = R.dimen.dp_20))
                // Both buttons carry weight 1f, so when both show they split the row width evenly.
                // The dp_10000 radius is far above the 35dp height, so the corners clamp into a
                // full pill shape.
                CommonButton(
                    modifier = Modifier.weight(1f).height(resId = R.dimen.dp_35),
                    text = rightButtonText,
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = fontDimensionResource(id = R.dimen.sp_12),
                        fontFamily = FontFamily( Typeface.SERIF)
                    ),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                    border = BorderStroke(1.dp, colorResource(id = R.color.pink_600)),
                    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(id = R.color.pink_500)),
                    onClick = onRightButtonTap
                )
            }

        }
    }
}
