/*
 * Returns a constraint block that centers an element horizontally in the parent.
 */
package com.valmevik.dym.ui.main.record.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun MoodEmptyTopBottomConstraint(bottomCtl : ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(bottomCtl.top,margin = 0.dp)
    bottom.linkTo(bottomCtl.top,margin = 0.dp)
    centerHorizontallyTo(parent)
}
