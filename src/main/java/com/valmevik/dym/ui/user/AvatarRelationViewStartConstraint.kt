/*
 * Pins a constrained item to the parent's start edge, centred vertically in the parent.
 */
package com.valmevik.dym.ui.user

import androidx.constraintlayout.compose.ConstrainScope

object AvatarRelationViewStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.centerVerticallyTo(it.parent)
        it.start.linkTo(it.parent.start)
    }
}
