/*
 * Routes a close click to the activity's onBackPressed, so it gets the Back handling.
 */
package com.valmevik.dym.ui.launch

/**
 * 返回关闭事件
 */
class ConductActivityCloseAction(
  private val conductActivity: ConductActivity,
) : () -> Unit {
  override fun invoke() {
    conductActivity.onBackPressed()
  }

}
