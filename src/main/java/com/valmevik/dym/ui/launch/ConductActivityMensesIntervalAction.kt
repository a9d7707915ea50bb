/*
 * Calls ConductActivity.onChooseMensesPeriodDays on every invoke, whatever Int? it is given, null
 * included.
 */
package com.valmevik.dym.ui.launch

/**
 * 选择经期间隔
 */
class ConductActivityMensesIntervalAction(
  private val conductActivity: ConductActivity,
) : (Int?) -> Unit {
  override fun invoke(value: Int?) {
    conductActivity.onChooseMensesPeriodDays()
  }

}
