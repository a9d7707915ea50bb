/*
 * Sizes an item to the parent's full width and height, since percent(1f) means 100% of the parent.
 */
package com.valmevik.dym.ui.user

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object HeaderViewFillConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.width = Dimension.percent(1f)
        it.height = Dimension.percent(1f)
    }
}
