/*
 * Passes the nickname string unchanged to ConductActivity.onSubmitNickName; it does no trimming or
 * checks of its own.
 */
package com.valmevik.dym.ui.launch

/**
 * 提交昵称
 */
class ConductActivitySubmitNickNameAction(
  private val conductActivity: ConductActivity,
) : (String) -> Unit {
  override fun invoke(nickName: String) {
    conductActivity.onSubmitNickName(nickName)
  }

}
