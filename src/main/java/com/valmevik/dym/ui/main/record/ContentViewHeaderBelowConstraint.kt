/*
 * Constraint lambda that places a composable directly below the header reference, separated by
 * gap, and centers it horizontally in the parent.
 */
package com.valmevik.dym.ui.main.record

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.Dp

internal class ContentViewHeaderBelowConstraint(
    private val header: ConstrainedLayoutReference,
    private val gap: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(header.bottom, margin = gap)
            centerHorizontallyTo(parent)
        }
    }
}
