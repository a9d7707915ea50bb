/*
 * Constraint lambda that pins a composable to the parent's top and centers it horizontally,
 * leaving its bottom edge unlinked.
 */
package com.valmevik.dym.ui.main.record.weight

import androidx.constraintlayout.compose.ConstrainScope

internal object ContentBodyFrameCenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) = with(constraintScope) {
        top.linkTo(parent.top)
        centerHorizontallyTo(parent)
    }
}
