/*
 * Tap callback that discards every tap; DetectTaps passes it to detectTapGestures.
 */
package com.valmevik.dym.ui.user.config

import androidx.compose.ui.geometry.Offset

internal object TapIgnore : (Offset) -> Unit {
    override fun invoke(it: Offset) {}
}
