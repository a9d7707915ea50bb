/*
 * Places an element directly below the hand reference and centres it horizontally on the box.
 */
package com.valmevik.dym.ui.user.partner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class UnboxedHandConstraints(
    private val hand: ConstrainedLayoutReference,
    private val box: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(openedCard: ConstrainScope) = with(openedCard) {
        // Only the top is linked, so the element hangs downward from the hand's bottom edge.
        top.linkTo(hand.bottom)
        centerHorizontallyTo(box)
    }
}
