package com.valmevik.dym.ui.launch

/**
 * 返回关闭事件
 */
class ConductActivity_ShowContentView_1_1_2(
  private val conductActivity: ConductActivity,
) : () -> Unit {
  /**
   * Sends the close action through the activity's normal back handling.
   */
  override fun invoke() {
    conductActivity.onBackPressed()
  }

}
