/*
 * Pins a child to the parent's top across its full width, letting its height follow its content.
 */
package com.valmevik.dym.ui.user.partner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object ContentTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(refs: ConstrainScope) {
        with(refs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The width spans exactly from the parent's start to its end.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
