/*
 * Forwards a click to ConductActivity.onChooseAgeRange, holding only the activity reference.
 */
package com.valmevik.dym.ui.launch

/**
 * 选择年龄
 */
class ConductActivityChooseAgeAction(
  private val conductActivity: ConductActivity,
) : () -> Unit {
  override fun invoke() {
    conductActivity.onChooseAgeRange()
  }

}
