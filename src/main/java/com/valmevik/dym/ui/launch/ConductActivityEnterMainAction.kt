/*
 * Calls ConductActivity.onEnterMainActivity when invoked and holds only the activity reference.
 */
package com.valmevik.dym.ui.launch

/**
 * 进入首页
 */
class ConductActivityEnterMainAction(
  private val conductActivity: ConductActivity,
) : () -> Unit {
  override fun invoke() {
    conductActivity.onEnterMainActivity()
  }

}
