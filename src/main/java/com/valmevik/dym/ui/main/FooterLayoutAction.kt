/*
 * Places an element below the footer's top edge and at the parent's start, with a margin derived
 * from the room anchor offset.
 */
package com.valmevik.dym.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 相对底部区域顶部定位的元素布局动作
 */
private class FooterLayoutAction(
    private val isInEditMode: Boolean,
    private val isScreenSpecialAspect: Boolean,
    private val roomAnchorOffsetY: Float,
    private val dp5: Float,
    private val footer: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // A third of the offset is used in edit mode or on special aspect screens, otherwise
            // three fifths; e.g. an offset of 30 with dp5 of 5 gives 15 or 23 dp.
            val footerMarginTop = dp5 + if (isInEditMode || isScreenSpecialAspect) {
                roomAnchorOffsetY / 3
            } else {
                roomAnchorOffsetY * 3 / 5
            }
            top.linkTo(footer.top, margin = footerMarginTop.dp)
            start.linkTo(parent.start)
        }
    }
}
