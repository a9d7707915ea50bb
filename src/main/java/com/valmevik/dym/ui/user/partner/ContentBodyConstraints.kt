/*
 * Places a child below the title bar with a margin, filling the parent's width and extending down
 * to its bottom.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ContentBodyConstraints(
    private val titlebar: ConstrainedLayoutReference,
    private val dp40: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(refs: ConstrainScope) {
        with(refs) {
            top.linkTo(titlebar.bottom, dp40)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // Both sizes equal the space between the linked edges, so a larger margin leaves less
            // height.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
