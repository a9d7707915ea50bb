/*
 * A shared position callback that ignores every offset it receives.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.ui.geometry.Offset

private object OffsetNoOpCallback : (Offset) -> Unit {
    override fun invoke(offset: Offset) = Unit
}
