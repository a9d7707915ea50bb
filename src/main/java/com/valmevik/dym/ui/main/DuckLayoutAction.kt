/*
 * Constrains an element so that its bottom meets the top of the duck reference and its end aligns
 * with the parent's end.
 */
package com.valmevik.dym.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 鸭子上方元素布局动作
 */
private class DuckLayoutAction(
    private val duck: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            bottom.linkTo(duck.top)
            end.linkTo(parent.end)
        }
    }
}
