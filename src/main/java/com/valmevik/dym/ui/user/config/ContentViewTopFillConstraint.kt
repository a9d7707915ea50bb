/*
 * Pins an element to the parent's top and stretches it across the parent's width between the start
 * and end edges.
 */
package com.valmevik.dym.ui.user.config

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object ContentViewTopFillConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // The height is not set here, so only the width follows the constraints.
        constrainAs.width = Dimension.fillToConstraints
    }
}
