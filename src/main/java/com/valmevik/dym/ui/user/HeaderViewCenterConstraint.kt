/*
 * Centres an item in the parent both horizontally and between its top and bottom edges.
 */
package com.valmevik.dym.ui.user

import androidx.constraintlayout.compose.ConstrainScope

object HeaderViewCenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.centerHorizontallyTo(it.parent)
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom)
    }
}
