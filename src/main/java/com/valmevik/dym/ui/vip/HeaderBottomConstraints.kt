/*
 * Aligns an element's bottom and start edges with those of the header reference, so it sits in the
 * header's bottom-start corner.
 */
package com.valmevik.dym.ui.vip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HeaderBottomConstraints(
    private val header: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(header.bottom)
        constrainAs.start.linkTo(header.start)
    }
}
