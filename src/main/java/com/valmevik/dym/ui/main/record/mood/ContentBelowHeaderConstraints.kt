/*
 * Constrains a composable to sit directly below a header in a ConstraintLayout, with its start and
 * end aligned to the header's edges and inset by the same margin.
 */
package com.valmevik.dym.ui.main.record.mood

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ContentBelowHeaderConstraints(
    private val header: ConstrainedLayoutReference,
    private val dp30: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(header.bottom)
            start.linkTo(header.start, margin = dp30)
            end.linkTo(header.end, margin = dp30)
            // Width stretches between the two inset anchors, so a 300 dp header with a 30 dp
            // margin leaves 240 dp.
            width = Dimension.fillToConstraints
            height = Dimension.preferredWrapContent
        }
    }
}
