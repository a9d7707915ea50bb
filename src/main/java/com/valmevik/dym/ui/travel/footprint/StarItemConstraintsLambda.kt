/*
 * Constraint block that centres an element horizontally on star and lines up its bottom with
 * anchor's bottom. It has no top link, so the element keeps its own height above that line.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StarItemConstraintsLambda(
    private val star: ConstrainedLayoutReference,
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(star.start)
            end.linkTo(star.end)
            bottom.linkTo(anchor.bottom)
        }
    }
}
