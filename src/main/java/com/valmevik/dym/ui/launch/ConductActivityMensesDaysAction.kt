/*
 * Calls ConductActivity.onChooseMensesContinueDays on every invoke, whatever Int? it is given,
 * null included.
 */
package com.valmevik.dym.ui.launch

/**
 * 选择经期天数
 */
class ConductActivityMensesDaysAction(
  private val conductActivity: ConductActivity,
) : (Int?) -> Unit {
  override fun invoke(value: Int?) {
    conductActivity.onChooseMensesContinueDays()
  }

}
