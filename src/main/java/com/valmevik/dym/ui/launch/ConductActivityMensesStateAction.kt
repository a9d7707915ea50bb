/*
 * Passes the checked Boolean unchanged to ConductActivity.onChangeMensesState, whether it is true
 * or false.
 */
package com.valmevik.dym.ui.launch

/**
 * 修改经期状态
 */
class ConductActivityMensesStateAction(
  private val conductActivity: ConductActivity,
) : (Boolean) -> Unit {
  override fun invoke(checked: Boolean) {
    conductActivity.onChangeMensesState(checked)
  }

}
