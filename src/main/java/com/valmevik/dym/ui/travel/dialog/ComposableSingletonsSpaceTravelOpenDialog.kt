/*
 * Provides three scoped slot contents for the space-travel open dialog: an underlined caption for
 * a row, a row of item tiles for a column, and a bottom button group for a box. The box slot
 * receives a Dp from its caller and lifts the button group by that amount.
 */
package com.valmevik.dym.ui.travel.dialog

import android.graphics.Typeface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * The font size comes from the dp_12 dimension resource through fontDimensionResource. The
 * explicit colour, size and family arguments take precedence over the style, which here only adds
 * the underline.
 */
val spaceTravelOpenDialogLambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = "下次再出发",
        color = colorResource(id = R.color.purple_150),
        fontSize = fontDimensionResource(
            id = R.dimen.dp_12
        ),
        fontFamily = FontFamily(Typeface.SERIF),
        style = TextStyle(textDecoration = TextDecoration.Underline)
    )
}
val spaceTravelOpenDialogLambda2: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Draws three identical tiles. With fillMaxWidth and SpaceEvenly, the spare width is split
        // into four equal gaps: one before the tiles, two between them and one after. For example,
        // 40dp of spare width gives 10dp per gap.
        repeat(3) {
            ItemView(
                modifier = Modifier.wrapContentWidth(),
                name = "红茶姜汤",
                imgUri = "",
                count = 12
            )
        }
    }
}
/**
 * The Dp argument is negated, so a positive value moves the group up from the bottom centre.
 * Passing 24.dp, for example, places it 24dp above the box's lower edge.
 */
val spaceTravelOpenDialogLambda3: @Composable BoxScope.(Dp) -> Unit = {
    BottomButtonGroup(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .offset(y = -it),
        onStartOffClick = {},
        onIgnoreStartOff = {}
    )
}
