/*
 * Pins a composable to the parent's top edge and centers it horizontally, leaving its width unset
 * so it keeps its own size.
 */
package com.valmevik.dym.ui.user.config

import androidx.constraintlayout.compose.ConstrainScope

class ContentViewCenterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        }
    }
}
