/*
 * Sends the activity back via goBackToHistory whenever invoked; the offset argument is ignored.
 */
package com.valmevik.dym.ui.user.medals

import androidx.compose.ui.geometry.Offset

internal class PageContentViewBackLambda(val activity: MedalsDetailInfoActivity) : Function1<Offset, Unit> {
  override fun invoke(offset: Offset) {
    activity.goBackToHistory()
  }
}
