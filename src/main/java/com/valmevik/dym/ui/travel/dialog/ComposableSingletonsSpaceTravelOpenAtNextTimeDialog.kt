/*
 * Supplies two composable slots for the space-travel notice dialog: a two-part message head and
 * the white caption for a RowScope button.
 */
package com.valmevik.dym.ui.travel.dialog

import android.graphics.Typeface
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * Emits two sibling texts with no layout of its own, so the caller's row or flow places them. Both
 * use primary colour, sp_13 and serif, so they read as one sentence.
 */
val spaceTravelOpenAtNextTimeDialogLambda1 = @Composable {
    UnderlineText(
        modifier = Modifier.wrapContentWidth(),
        text = "时空旅行",
        color = colorResource(id = R.color.text_primary_color),
        fontSize = fontDimensionResource(
            id = R.dimen.sp_13
        ),
        fontFamily = FontFamily(Typeface.SERIF)
    )
    // Here the style is passed through TextStyle, while the underlined part above takes the same
    // values as separate arguments.
    Text(
        text = "的大门将会持续开放，",
        style = TextStyle(
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    )
}
/**
 * White sp_14 serif caption, one step larger than the sp_13 message text, meant for a RowScope
 * container such as a button.
 */
val spaceTravelOpenAtNextTimeDialogLambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = "我知道啦",
        color = colorResource(id = R.color.white),
        fontSize = fontDimensionResource(id = R.dimen.sp_14),
        fontFamily = FontFamily(Typeface.SERIF)
    )
}
