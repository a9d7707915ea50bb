/*
 * Constrains a full-width element that is one dp tall, whose bottom sits dp30 above the bottom
 * edge of the header.
 */
package com.valmevik.dym.ui.main.record.blood

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ContentHeaderConstraints(
    private val header: ConstrainedLayoutReference,
    private val dp30: Dp
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // A margin on a bottom-to-bottom link moves this element up. With no top link, this single
        // link fixes its vertical position.
        constrainAs.bottom.linkTo(header.bottom, margin = dp30)
        // preferredValue asks for 1 dp, but the solver may still adjust it.
        constrainAs.height = Dimension.preferredValue(1.dp)
    }
}
