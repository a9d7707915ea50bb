/*
 * Constraint lambda that fills the space between a title reference above and a bottom bar
 * reference below, spanning the parent's full width.
 */
package com.valmevik.dym.ui.main.record.weight

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ContentBodyFrameFillConstraint(
    private val title: ConstrainedLayoutReference,
    private val bottomBar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) = with(constraintScope) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(title.bottom)
        bottom.linkTo(bottomBar.top)
        // fillToConstraints sizes both axes to the linked edges, so the frame stretches across the
        // gap instead of wrapping its content.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
