/*
 * Constraint block that places a composable at the parent's top-start corner, inset by the same
 * dp5 margin on both top and start.
 */
package com.valmevik.dym.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class RelationTagStartLayout(
    private val dp5: Float,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, dp5.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, dp5.dp)
    }
}
