/*
 * Writes each edited text into the given MutableState, so Compose readers of that state recompose
 * with the new value.
 */
package com.valmevik.dym.ui.launch

import androidx.compose.runtime.MutableState

/**
 * 编辑邀请码
 */
class ConductActivityInviteCodeChange(
  private val inviteCodeState: MutableState<String>,
) : (String) -> Unit {
  override fun invoke(text: String) {
    inviteCodeState.value = text
  }

}
