/*
 * Positions an element aeolianBellOffsetY dp below the parent's top, linked between the owl's end
 * and the parent's end, so the default bias centres it in that span.
 */
package com.valmevik.dym.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 风铃布局动作，位于猫头鹰右侧
 */
private class OwlLayoutAction(
    private val aeolianBellOffsetY: Float,
    private val owl: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, margin = aeolianBellOffsetY.dp)
            start.linkTo(owl.end)
            end.linkTo(parent.end)
        }
    }
}
