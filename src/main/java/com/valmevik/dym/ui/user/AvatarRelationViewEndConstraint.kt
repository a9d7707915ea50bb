/*
 * Pins a constrained item to the parent's end edge, centred vertically in the parent.
 */
package com.valmevik.dym.ui.user

import androidx.constraintlayout.compose.ConstrainScope

object AvatarRelationViewEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.centerVerticallyTo(it.parent)
        it.end.linkTo(it.parent.end)
    }
}
