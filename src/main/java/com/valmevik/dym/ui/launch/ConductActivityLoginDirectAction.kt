/*
 * Forwards a click to ConductActivity.onLoginDirect, with no arguments or state of its own.
 */
package com.valmevik.dym.ui.launch

/**
 * 直接登录
 */
class ConductActivityLoginDirectAction(
  private val conductActivity: ConductActivity,
) : () -> Unit {
  override fun invoke() {
    conductActivity.onLoginDirect()
  }

}
