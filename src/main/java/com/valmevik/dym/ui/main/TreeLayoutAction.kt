/*
 * Aligns an element's start with the tree reference's start and its top with the topper's bottom,
 * with a gap that depends on screen aspect.
 */
package com.valmevik.dym.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 与树左侧对齐、位于顶部区域下方的元素布局动作
 */
private class TreeLayoutAction(
    private val tree: ConstrainedLayoutReference,
    private val topper: ConstrainedLayoutReference,
    private val isScreenSpecialAspect: Boolean,
    private val dp28: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(tree.start)
            // Only special aspect screens get a dp28 dp gap; other screens sit flush against the
            // topper.
            top.linkTo(
                anchor = topper.bottom,
                margin = if (isScreenSpecialAspect) dp28.dp else 0.dp
            )
        }
    }
}
