package com.valmevik.dym.ui.common.widget.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * 按钮内容
 */
val flatButtonContent: @Composable RowScope.() -> Unit = {
    androidx.compose.material.Text(text = "点击我", color = Color.White)
}
