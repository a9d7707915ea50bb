/*
 * Stateless constraint block that sets the width to fill its constraints and pins the composable's
 * bottom to the parent's bottom.
 */
package com.valmevik.dym.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ContentViewBottomToParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
