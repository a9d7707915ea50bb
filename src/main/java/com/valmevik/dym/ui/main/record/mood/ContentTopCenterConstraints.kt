/*
 * Pins a composable to the parent's top edge and centers it horizontally; one stateless instance
 * is shared by all callers.
 */
package com.valmevik.dym.ui.main.record.mood

import androidx.constraintlayout.compose.ConstrainScope

internal object ContentTopCenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        }
    }
}
