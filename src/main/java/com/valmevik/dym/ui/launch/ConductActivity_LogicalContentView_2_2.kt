package com.valmevik.dym.ui.launch

/**
 * 直接登录
 */
class ConductActivity_LogicalContentView_2_2(
  private val conductActivity: ConductActivity,
) : () -> Unit {
  /**
   * Each call runs the activity's direct-login path with no arguments.
   */
  override fun invoke() {
    conductActivity.onLoginDirect()
  }

}
