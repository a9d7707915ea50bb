/*
 * Constraint block that places a composable directly below the given header reference and aligns
 * its end with the parent's end.
 */
package com.valmevik.dym.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ContentViewHeaderLayout(
    private val headerContent: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(headerContent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
