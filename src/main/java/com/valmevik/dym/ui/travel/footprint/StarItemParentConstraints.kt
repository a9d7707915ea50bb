/*
 * Links all four edges to the parent, which centres the element on both axes. Because this is an
 * object, every use shares one instance.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.constraintlayout.compose.ConstrainScope

object StarItemParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
