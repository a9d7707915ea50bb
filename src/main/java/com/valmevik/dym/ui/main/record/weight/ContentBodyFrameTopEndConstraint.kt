/*
 * Constraint lambda that pins a composable to the parent's top-end corner by linking its top and
 * end edges.
 */
package com.valmevik.dym.ui.main.record.weight

import androidx.constraintlayout.compose.ConstrainScope

internal object ContentBodyFrameTopEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) = with(constraintScope) {
        top.linkTo(parent.top)
        end.linkTo(parent.end)
    }
}
