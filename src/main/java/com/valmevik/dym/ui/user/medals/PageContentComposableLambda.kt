/*
 * Composes the medal detail page, setting system bar colours after each composition and passing
 * the page view its colours, view model and a medal-use callback.
 */
package com.valmevik.dym.ui.user.medals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.google.accompanist.systemuicontroller.SystemUiController
import com.valmevik.dym.uim.user.medals.MedalsDetailInfoViewModel

internal class PageContentComposableLambda(
  val systemUiController: SystemUiController,
  val bottomNavigatorColor: Int,
  val activity: MedalsDetailInfoActivity,
  val decorationTagColor: Int,
  val dividerColor: Long,
  val subTitleBottomColor: Int,
  val infoViewModel: MedalsDetailInfoViewModel) {
  @Composable
  operator fun invoke() {
      // The remember keys rebuild the effect only when the controller or the colour changes.
      val effect = remember(systemUiController, bottomNavigatorColor) {
        PageContentSystemUiLambda(systemUiController, bottomNavigatorColor)
      }
      SideEffect(effect)
      // dividerColor is taken as Color's packed value bits rather than an ARGB int.
      activity.PageContentView(decorationTagColor, Color(dividerColor.toULong()),
          subTitleBottomColor, infoViewModel, PageContentUseMedalLambda(activity))
  }
}
