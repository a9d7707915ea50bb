/*
 * Pins an element to its parent's top edge and centers it horizontally.
 */
package com.valmevik.dym.ui.user.partner

import androidx.constraintlayout.compose.ConstrainScope

object CenteredTitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(c.parent.top)
        c.centerHorizontallyTo(c.parent)
    }
}
