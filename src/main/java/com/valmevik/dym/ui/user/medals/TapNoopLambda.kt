/*
 * Tap callback that ignores the offset and does nothing.
 */
package com.valmevik.dym.ui.user.medals

import androidx.compose.ui.geometry.Offset

internal object TapNoopLambda : Function1<Offset, Unit> {
  override fun invoke(offset: Offset) {
  }
}
