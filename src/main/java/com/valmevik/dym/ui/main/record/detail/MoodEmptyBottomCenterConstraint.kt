/*
 * Holds a fixed constraint block that sits an element on the parent's bottom edge, centered
 * horizontally.
 */
package com.valmevik.dym.ui.main.record.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val MoodEmptyBottomCenterConstraint: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom,margin = 0.dp)
    centerHorizontallyTo(parent)
}
