/*
 * Places an element just after the rabbit reference's end, top-aligned with the rabbit, its bottom
 * tied to the choice board anchor's top, and its end dp12 short of the parent's end.
 */
package com.valmevik.dym.ui.vip

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ChoiceBoardConstraints(
    private val rabbit: ConstrainedLayoutReference,
    private val choiceBoardAnchor: ConstrainedLayoutReference,
    private val dp12: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(rabbit.end)
        constrainAs.top.linkTo(rabbit.top)
        constrainAs.bottom.linkTo(choiceBoardAnchor.top)
        constrainAs.end.linkTo(constrainAs.parent.end, dp12)
        constrainAs.width = Dimension.fillToConstraints
        // The width spans from the start link to the end link; preferredWrapContent sizes the
        // height to content but lets the constraints shrink it.
        constrainAs.height = Dimension.preferredWrapContent
    }
}
