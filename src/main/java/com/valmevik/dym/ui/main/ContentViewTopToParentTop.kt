/*
 * Stateless constraint block that sets the width to fill its constraints and pins the composable's
 * top to the parent's top.
 */
package com.valmevik.dym.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ContentViewTopToParentTop : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
