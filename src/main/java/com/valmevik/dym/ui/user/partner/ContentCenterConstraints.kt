/*
 * Pins a child to the parent's top and centres it horizontally, leaving its size to its content.
 */
package com.valmevik.dym.ui.user.partner

import androidx.constraintlayout.compose.ConstrainScope

private object ContentCenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(refs: ConstrainScope) {
        with(refs) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        }
    }
}
