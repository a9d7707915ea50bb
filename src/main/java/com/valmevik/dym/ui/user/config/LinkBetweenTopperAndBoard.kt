/*
 * Constraint lambda that places an element relative to two other references supplied at
 * construction, the topper image and the choose board.
 */
package com.valmevik.dym.ui.user.config

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// 水平居中，位于顶部挂件下边缘与选择板上边缘之间
private class LinkBetweenTopperAndBoard(
    private val imgTopper: ConstrainedLayoutReference,
    private val chooseBoard: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(imgTopper.bottom)
            // Because both edges are linked, the element sits vertically centered in that gap
            // unless a bias is set.
            bottom.linkTo(chooseBoard.top)
            centerHorizontallyTo(parent)
        }
    }
}
