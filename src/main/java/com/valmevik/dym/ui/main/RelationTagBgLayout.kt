/*
 * Constraint block that insets a composable's end from the parent's end by dp8 dp and centres it
 * vertically on the bg reference.
 */
package com.valmevik.dym.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RelationTagBgLayout(
    private val dp8: Float,
    private val bg: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end, dp8.dp)
        constrainAs.centerVerticallyTo(bg)
    }
}
