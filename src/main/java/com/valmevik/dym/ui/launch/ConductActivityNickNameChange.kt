/*
 * Writes each edited text into the given MutableState, so Compose readers of that state recompose
 * with the new value.
 */
package com.valmevik.dym.ui.launch

import androidx.compose.runtime.MutableState

/**
 * 编辑昵称
 */
class ConductActivityNickNameChange(
  private val userNickNameState: MutableState<String>,
) : (String) -> Unit {
  override fun invoke(text: String) {
    userNickNameState.value = text
  }

}
