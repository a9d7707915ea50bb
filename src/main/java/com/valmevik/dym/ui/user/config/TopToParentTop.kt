/*
 * Pins only the element's top to the parent's top; the other sides stay unconstrained.
 */
package com.valmevik.dym.ui.user.config

import androidx.constraintlayout.compose.ConstrainScope

private object TopToParentTop : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(parent.top)
        }
    }
}
