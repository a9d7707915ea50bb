/*
 * Collects ready-made toolbar slot lambdas: empty Box and Row fillers, a fixed title and a
 * fixed-size save button. Each one is typed with the receiver scope that its slot expects, so it
 * can only be passed to a matching slot.
 */
package com.valmevik.dym.ui.common.widget.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valmevik.dym.R

/**
 * AppBar内容
 */
val toolbarBoxEmptyContent: @Composable BoxScope.() -> Unit = {

}
/**
 * The empty body lets a caller fill a required slot while drawing nothing.
 */
val toolbarRowEmptyContent: @Composable RowScope.() -> Unit = {

}
/**
 * Text and font size are fixed, so every toolbar using this shows the same title.
 */
val toolbarBoxTitleContent: @Composable BoxScope.() -> Unit = {
    androidx.compose.material.Text(
        text = "首頁",
        color = colorResource(id = R.color.text_primary_color),
        fontSize = 19.sp
    )
}
/**
 * The button is sized at 60 by 35 dp, and the trailing lambda given to CommonButtonView is empty.
 */
val toolbarRowSaveContent: @Composable RowScope.() -> Unit = {
    CommonButtonView(
        modifier = Modifier
            .width(60.dp)
            .height(35.dp),
        text = "保存",
        backgroundColor = colorResource(id = R.color.pink_500),
        borderColor = colorResource(id = R.color.pink_600),
        textColor = Color.White
    ) {

    }
}
