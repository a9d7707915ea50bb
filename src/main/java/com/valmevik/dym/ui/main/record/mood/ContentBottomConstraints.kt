/*
 * Anchors a composable to the parent's bottom and sizes its width to its horizontal constraints; a
 * single stateless instance serves all callers.
 */
package com.valmevik.dym.ui.main.record.mood

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ContentBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            width = Dimension.fillToConstraints
            bottom.linkTo(parent.bottom)
        }
    }
}
