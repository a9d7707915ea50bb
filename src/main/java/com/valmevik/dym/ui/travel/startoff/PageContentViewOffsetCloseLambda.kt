/*
 * Turns a page-closing callback into an Offset-taking handler; it ignores the position and just
 * runs onClosePage.
 */
package com.valmevik.dym.ui.travel.startoff

import androidx.compose.ui.geometry.Offset

internal class PageContentViewOffsetCloseLambda(
    private val onClosePage: () -> Unit
) : Function1<Offset, Unit> {

    override fun invoke(offset: Offset) {
        onClosePage()
    }
}
