/*
 * Places an element at the parent's start, with its bottom resting on the top of the room anchor
 * reference.
 */
package com.valmevik.dym.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 位于房间锚点上方的元素布局动作
 */
private class RoomLayoutAction(
    private val roomAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            bottom.linkTo(roomAnchor.top)
        }
    }
}
