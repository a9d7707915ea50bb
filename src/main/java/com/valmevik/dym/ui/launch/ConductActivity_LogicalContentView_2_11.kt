package com.valmevik.dym.ui.launch

/**
 * 提交绑定关系
 */
class ConductActivity_LogicalContentView_2_11(
  private val conductActivity: ConductActivity,
) : () -> Unit {
  /**
   * Each call starts the activity's bind-relationship submission.
   */
  override fun invoke() {
    conductActivity.onSubmitBindRelation()
  }

}
