/*
 * Builds a ConstraintLayout constraint block that pins all four edges of an element to the same
 * edges of content, with zero margins.
 */
package com.valmevik.dym.ui.main.record.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Both sizes use fillToConstraints, so the element takes exactly the bounds of content.
 */
internal fun ContentViewFillConstraint(content : ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(content.top,margin = 0.dp)
    start.linkTo(content.start, margin = 0.dp)
    end.linkTo(content.end, margin = 0.dp)
    bottom.linkTo(content.bottom, margin = 0.dp)
    width = Dimension.fillToConstraints
    height = Dimension.fillToConstraints
}
