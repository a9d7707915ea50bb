package com.valmevik.dym.ui.launch

/**
 * 选择最近经期日期
 */
class ConductActivity_LogicalContentView_2_8(
  private val conductActivity: ConductActivity,
) : () -> Unit {
  /**
   * Each call asks the activity to choose the last menses date.
   */
  override fun invoke() {
    conductActivity.onChooseLastMensesDate()
  }

}
