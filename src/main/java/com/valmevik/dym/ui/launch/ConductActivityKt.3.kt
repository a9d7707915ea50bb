package com.valmevik.dym.ui.launch

import android.graphics.Typeface
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size

/**
 * Row text falls back to defaultValue when value is null or empty.
 */
@Composable
private fun InfoRecordTextItemView(
    modifier: Modifier = Modifier,
    title: String,
    defaultValue: String,
    value: String? = null,
    onTap: () -> Unit
) {
    InfoRecordItemView(modifier, title, content = {
        // Without a value, the placeholder text is shown in a lighter color
        Text(
            text = if (value.isNullOrEmpty()) defaultValue else value,
            color = colorResource(
                id = value.isNullOrEmpty().let {
                    // An empty string counts as missing, the same as null, so it also shows
                    // defaultValue in the lighter color.
                    if (it) R.color.purple_150 else R.color.text_primary_color
                }
            ),
            fontSize = fontDimensionResource(id = R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }, onTap = onTap)
}

/**
 * Two-button choice driven only by hasMenses. The taps don't change it, so a callback must update
 * hasMenses for the highlight to move. Exactly one button is highlighted at any time.
 */
@Composable
private fun InfoRecordMensesStateItemView(
    modifier: Modifier = Modifier,
    title: String,
    hasMenses: Boolean,
    onComeTap: () -> Unit,
    onNotComeTap: () -> Unit
) {
    InfoRecordItemView(modifier, title, false, content = {

        val primaryBgColor = colorResource(R.color.pink_500)
        val lightColor = Color(0xFFF0F2F7)
        val primaryTextColor = Color.White
        val darkTextColor = colorResource(R.color.text_primary_color)
        val bgColorShape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_100))

        CommonButton(
            modifier = size(
                Modifier,
                width = R.dimen.dp_56,
                height = R.dimen.dp_26
            ),
            text = "来了",
            textStyle = TextStyle(
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
                textAlign = TextAlign.Center,
                color = if (hasMenses) {
                    primaryTextColor
                } else {
                    darkTextColor
                }
            ),
            shape = bgColorShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (hasMenses) {
                    // The background switches together with the text color above. A selected
                    // button gets white text on the primary background, and an unselected one gets
                    // dark text on the light grey.
                    primaryBgColor
                } else {
                    lightColor
                }
            ),
            onClick = onComeTap
        )

        CommonButton(
            modifier = size(
                Modifier.padding(start = dimensionResource(id = R.dimen.dp_14)),
                width = R.dimen.dp_56,
                height = R.dimen.dp_26
            ),
            text = "没来",
            textStyle = TextStyle(
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
                textAlign = TextAlign.Center,
                color = if (!hasMenses) {
                    // These are the same conditions as the first button but negated, which keeps
                    // the two buttons in opposite states.
                    primaryTextColor
                } else {
                    darkTextColor
                }
            ),
            shape = bgColorShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (!hasMenses) {
                    primaryBgColor
                } else {
                    lightColor
                }
            ),
            onClick = onNotComeTap
        )

    })
}
