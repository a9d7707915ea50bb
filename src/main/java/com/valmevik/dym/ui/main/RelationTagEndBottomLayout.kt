/*
 * Stateless constraint block that pins a composable to the parent's bottom-end corner by linking
 * its end and bottom.
 */
package com.valmevik.dym.ui.main

import androidx.constraintlayout.compose.ConstrainScope

internal object RelationTagEndBottomLayout : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
