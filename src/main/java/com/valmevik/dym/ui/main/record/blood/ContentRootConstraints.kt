/*
 * Pins an element to the parent's top, start and end and stretches it across the width. Its height
 * follows its content, and it has no bottom link.
 */
package com.valmevik.dym.ui.main.record.blood

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private val ContentRootConstraints: (ConstrainScope) -> Unit = { constrainAs ->
    constrainAs.top.linkTo(constrainAs.parent.top)
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
    constrainAs.width = Dimension.fillToConstraints
    constrainAs.height = Dimension.wrapContent
}
