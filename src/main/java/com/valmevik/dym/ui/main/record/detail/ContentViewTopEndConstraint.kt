/*
 * Returns a constraint block that places an element dp44 below content's top, flush against the
 * parent's end edge.
 */
package com.valmevik.dym.ui.main.record.detail

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun ContentViewTopEndConstraint(content : ConstrainedLayoutReference, dp44 : Dp): ConstrainScope.() -> Unit = {
    top.linkTo(content.top,margin = dp44)
    end.linkTo(parent.end,margin = 0.dp)
}
