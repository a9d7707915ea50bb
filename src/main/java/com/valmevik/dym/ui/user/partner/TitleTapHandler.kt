/*
 * Tap callback that ignores where the tap landed and runs the supplied action.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.ui.geometry.Offset

class TitleTapHandler(private val onShowIntro: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) { onShowIntro() }
}
