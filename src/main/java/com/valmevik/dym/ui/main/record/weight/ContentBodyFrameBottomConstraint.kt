/*
 * Constraint lambda that pins a composable's bottom edge to the parent's bottom edge and adds no
 * other link.
 */
package com.valmevik.dym.ui.main.record.weight

import androidx.constraintlayout.compose.ConstrainScope

internal object ContentBodyFrameBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.bottom.linkTo(constraintScope.parent.bottom)
    }
}
