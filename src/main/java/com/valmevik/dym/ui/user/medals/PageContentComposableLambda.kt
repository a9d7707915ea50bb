package com.valmevik.dym.ui.user.medals

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.sourceInformation

import com.google.accompanist.systemuicontroller.SystemUiController
import com.valmevik.dym.uim.user.medals.MedalsDetailInfoViewModel

internal class PageContentComposableLambda(
  val systemUiController: SystemUiController,
  val bottomNavigatorColor: Int,
  val activity: MedalsDetailInfoActivity,
  val decorationTagColor: Int,
  val dividerColor: Long,
  val subTitleBottomColor: Int,
  val infoViewModel: MedalsDetailInfoViewModel) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The body is skipped only when the masked flags equal exactly 2 and the composer allows
    // skipping.
    if ((changed and 0xb) xor 2 != 0 || !composer.skipping) {
      // remember(systemUiController, bottomNavigatorColor) { ... }
      composer.startReplaceableGroup(-3686552)
      sourceInformation(composer, "C(remember)P(1,2):Composables.kt#9igjgp")
      // The effect is rebuilt only when either key changes, so recompositions reuse one instance.
      val invalid = composer.changed(systemUiController) or composer.changed(bottomNavigatorColor as Any)
      var effect = composer.rememberedValue()
      if (invalid || effect == Composer.Empty) {
        effect = PageContentSystemUiLambda(systemUiController, bottomNavigatorColor)
        composer.updateRememberedValue(effect)
      }
      composer.endReplaceableGroup()
      @Suppress("UNCHECKED_CAST")
      SideEffect(effect as () -> Unit)
      // A new PageContentUseMedalLambda is created on each recomposition.
      MedalsDetailInfoActivity.`_access$PageContentView_8V94_ZQ`(activity, decorationTagColor, dividerColor,
          subTitleBottomColor, infoViewModel, PageContentUseMedalLambda(activity), composer, 0x41000, 0)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
