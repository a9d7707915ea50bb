/*
 * Returns a constraint block that places an element at the parent's top, with its start offset
 * dp28 from content's start.
 */
package com.valmevik.dym.ui.main.record.detail

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun ContentViewTopStartConstraint(content: ConstrainedLayoutReference, dp28 : Dp): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top,margin = 0.dp)
    start.linkTo(content.start,margin = dp28)
}
