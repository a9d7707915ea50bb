/*
 * Returns a constraint block that centers an element vertically on grass and aligns its end with
 * content's end.
 */
package com.valmevik.dym.ui.main.record.detail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun ContentViewGrassEndConstraint(grass: ConstrainedLayoutReference, content: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    centerVerticallyTo(grass)
    end.linkTo(content.end)
}
