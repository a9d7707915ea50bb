/*
 * Calls ConductActivity.onSubmitUserData when invoked and holds only the activity reference.
 */
package com.valmevik.dym.ui.launch

/**
 * 提交用户数据
 */
class ConductActivitySubmitUserDataAction(
  private val conductActivity: ConductActivity,
) : () -> Unit {
  override fun invoke() {
    conductActivity.onSubmitUserData()
  }

}
