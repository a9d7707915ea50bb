/*
 * Pins an element to the parent's bottom-end corner, raised by girlOffsetY dp, which is the same
 * bottom margin that GirlLayoutAction applies.
 */
package com.valmevik.dym.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 右下角元素布局动作，底部偏移与女孩相同
 */
private class GirlBottomLayoutAction(
    private val girlOffsetY: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(parent.bottom, margin = (girlOffsetY).dp)
            end.linkTo(parent.end)
        }
    }
}
