/*
 * Constraint lambda that places one element between an editor reference above and a button
 * reference below, both supplied at construction.
 */
package com.valmevik.dym.ui.user.config

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// 水平居中，位于编辑框下边缘与按钮上边缘之间
private class LinkEditorAndButton(
    private val editor: ConstrainedLayoutReference,
    private val button: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            centerHorizontallyTo(parent)
            top.linkTo(editor.bottom)
            // With top and bottom linked to opposing anchors, the element sits midway between
            // editor and button at default bias.
            bottom.linkTo(button.top)
        }
    }
}
