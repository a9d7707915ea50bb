package com.valmevik.dym.ui.launch

/**
 * 选择经期天数
 */
class ConductActivity_LogicalContentView_2_6(
  private val conductActivity: ConductActivity,
) : (Int?) -> Unit {
  /**
   * Forwards this event to the activity's menses-days handler.
   */
  override fun invoke(value: Int?) {
    conductActivity.onChooseMensesContinueDays()
  }

}
