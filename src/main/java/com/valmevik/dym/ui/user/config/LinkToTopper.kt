/*
 * Constraint lambda that vertically centers an element on topperAnchor by tying its top and bottom
 * to the anchor's edges, and centers it horizontally in the parent.
 */
package com.valmevik.dym.ui.user.config

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class LinkToTopper(
    private val topperAnchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(topperAnchor.top)
            bottom.linkTo(topperAnchor.bottom)
            centerHorizontallyTo(parent)
        }
    }
}
