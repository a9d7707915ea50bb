/*
 * Constraint lambda applied to one element's ConstrainScope, placed relative to the chooseBoard
 * reference given at construction.
 */
package com.valmevik.dym.ui.user.config

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// 水平居中，位于选择板下边缘与父布局底部之间
private class LinkBelowChooseBoard(
    private val chooseBoard: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            centerHorizontallyTo(parent)
            // Linking both top and bottom centers the element vertically in that gap at default
            // bias.
            top.linkTo(chooseBoard.bottom)
            bottom.linkTo(parent.bottom)
        }
    }
}
