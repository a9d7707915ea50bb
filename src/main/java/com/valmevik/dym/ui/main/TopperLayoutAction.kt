/*
 * Sizes an element to a third of the parent's width, with its height filling the space from a top
 * margin down to the parent's bottom.
 */
package com.valmevik.dym.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * 左侧三分之一宽度区域布局动作，顶部下移顶部图高度的六分之一
 */
private class TopperLayoutAction(
    private val topperBitmapHeightDp: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            // The margin is a sixth of the topper height; e.g. topperBitmapHeightDp 120 gives a 20
            // dp gap.
            top.linkTo(parent.top, margin = (topperBitmapHeightDp / 6f).dp)
            bottom.linkTo(parent.bottom)
            width = Dimension.percent(1f / 3f)
            height = Dimension.fillToConstraints
        }
    }
}
