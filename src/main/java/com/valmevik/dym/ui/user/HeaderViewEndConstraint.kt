/*
 * Centres an item vertically in the parent and pins its end edge dp12 in from the parent's end.
 */
package com.valmevik.dym.ui.user

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class HeaderViewEndConstraint(
    private val dp12: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.centerVerticallyTo(it.parent)
        it.end.linkTo(it.parent.end, margin = dp12)
    }
}
