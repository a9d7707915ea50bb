/*
 * Centres an item horizontally in the parent and vertically between the parent's top and a bottom
 * edge raised by dp55, which lifts it by dp55/2.
 */
package com.valmevik.dym.ui.user

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class AvatarViewCenterConstraint(
    private val dp55: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.centerHorizontallyTo(it.parent)
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom, margin = dp55)
    }
}
