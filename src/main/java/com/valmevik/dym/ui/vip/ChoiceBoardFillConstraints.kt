/*
 * Makes an element fill the whole region below the choice board anchor, across the parent's full
 * width and down to the parent's bottom.
 */
package com.valmevik.dym.ui.vip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ChoiceBoardFillConstraints(
    private val choiceBoardAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(choiceBoardAnchor.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.width = Dimension.fillToConstraints
        // Both dimensions use fillToConstraints, so the size comes from the four links rather than
        // from content.
        constrainAs.height = Dimension.fillToConstraints
    }
}
