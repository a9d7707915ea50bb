/*
 * Calls ConductActivity.onChooseLastMensesDate when invoked and keeps no state besides the
 * activity.
 */
package com.valmevik.dym.ui.launch

/**
 * 选择最近经期日期
 */
class ConductActivityLastMensesDateAction(
  private val conductActivity: ConductActivity,
) : () -> Unit {
  override fun invoke() {
    conductActivity.onChooseLastMensesDate()
  }

}
