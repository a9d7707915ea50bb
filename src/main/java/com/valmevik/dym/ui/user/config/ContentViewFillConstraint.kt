/*
 * Anchors a composable to the parent's top and stretches it across the parent's full width.
 */
package com.valmevik.dym.ui.user.config

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class ContentViewFillConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Without fillToConstraints, the start and end links would only center the content,
            // not stretch it.
            width = Dimension.fillToConstraints
        }
    }
}
