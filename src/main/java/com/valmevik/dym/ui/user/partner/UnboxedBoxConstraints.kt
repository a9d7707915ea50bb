/*
 * Links all four edges of an element to its parent, which centres it both ways when it is smaller
 * than the parent.
 */
package com.valmevik.dym.ui.user.partner

import androidx.constraintlayout.compose.ConstrainScope

private object UnboxedBoxConstraints : (ConstrainScope) -> Unit {
    override fun invoke(box: ConstrainScope) = with(box) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
