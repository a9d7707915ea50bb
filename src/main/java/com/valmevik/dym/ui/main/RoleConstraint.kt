/*
 * Constraint block that places a layout element directly above the given reference, with its start
 * edge aligned to the reference's start.
 */
package com.valmevik.dym.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RoleConstraint(
    private val ownership: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(ownership.start)
            bottom.linkTo(ownership.top)
        }
    }
}
