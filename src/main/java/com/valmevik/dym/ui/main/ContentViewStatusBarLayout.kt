/*
 * Constraint block for a full-width bar below the status bar: it links top, start and end to the
 * parent and offsets the top by the status bar height plus a small gap.
 */
package com.valmevik.dym.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class ContentViewStatusBarLayout(
    private val isInEditMode: Boolean,
    private val isScreenSpecialAspect: Boolean,
    private val dp4: Float,
    private val dp8: Float,
    private val statusBarHeightDp: Float,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The gap is dp8 in edit mode or on a special aspect screen, otherwise dp4; with
        // statusBarHeightDp 24 and dp4 4, a normal screen gets a 28 dp top margin.
        val diff = if (isInEditMode || isScreenSpecialAspect) dp8 else dp4
        constrainAs.top.linkTo(constrainAs.parent.top, (statusBarHeightDp + diff).dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
    }
}
