/*
 * Fills the area below a titlebar reference, offset by a margin, down to the parent's bottom and
 * across its full width.
 */
package com.valmevik.dym.ui.user.config

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ContentViewTitleConstraint(
    private val titlebar: ConstrainedLayoutReference,
    private val dp40: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // dp40 sets the gap between the titlebar's bottom edge and this content's top edge.
            top.linkTo(titlebar.bottom, dp40)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
