/*
 * Constraint lambda that centers an element both horizontally and vertically within its parent
 * layout.
 */
package com.valmevik.dym.ui.user.config

import androidx.constraintlayout.compose.ConstrainScope

private object CenterToParent : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            centerTo(parent)
        }
    }
}
