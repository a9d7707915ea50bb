/*
 * Places an element a fixed margin below a title bar and stretches it to the parent's start, end
 * and bottom edges.
 */
package com.valmevik.dym.ui.user.config

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ContentViewBelowTitleConstraint(
    private val titlebar: ConstrainedLayoutReference,
    private val dp40: Dp
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // The margin is measured from the title bar's bottom edge, so the element moves down as
        // the bar grows taller.
        constrainAs.top.linkTo(titlebar.bottom, margin = dp40)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // With fillToConstraints on both axes, the element's size is the space left between its
        // linked edges, not its own content size.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
