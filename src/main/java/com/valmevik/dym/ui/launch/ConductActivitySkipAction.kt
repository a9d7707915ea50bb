/*
 * Forwards a click to ConductActivity.onSkipClick, holding only the activity reference.
 */
package com.valmevik.dym.ui.launch

/**
 * 跳过点击
 */
class ConductActivitySkipAction(
  private val conductActivity: ConductActivity,
) : () -> Unit {
  override fun invoke() {
    conductActivity.onSkipClick()
  }

}
