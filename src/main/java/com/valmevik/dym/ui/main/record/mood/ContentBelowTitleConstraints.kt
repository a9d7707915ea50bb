/*
 * Constrains a composable to start a margin below the time title and centers it horizontally in
 * the parent, whatever the title's own horizontal position.
 */
package com.valmevik.dym.ui.main.record.mood

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ContentBelowTitleConstraints(
    private val timeTitle: ConstrainedLayoutReference,
    private val dp20: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(timeTitle.bottom, margin = dp20)
            centerHorizontallyTo(parent)
        }
    }
}
