/*
 * Places an element at the given box's vertical centre, with its end edge pinned to the parent's
 * end.
 */
package com.valmevik.dym.ui.user.partner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class UnboxedCenterBoxConstraints(private val box: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(closeButton: ConstrainScope) = with(closeButton) {
        // This links both top and bottom to the box, so the element sits at the box's mid-height
        // whatever its own height.
        centerVerticallyTo(box)
        end.linkTo(parent.end)
    }
}
