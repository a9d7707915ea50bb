/*
 * Anchors an element to the parent's bottom-start corner, inset by dp12 dp from the start and
 * raised by girlOffsetY dp from the bottom.
 */
package com.valmevik.dym.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 女孩布局动作
 */
private class GirlLayoutAction(
    private val dp12: Float,
    private val girlOffsetY: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = dp12.dp)
            bottom.linkTo(parent.bottom, margin = (girlOffsetY).dp)
        }
    }
}
