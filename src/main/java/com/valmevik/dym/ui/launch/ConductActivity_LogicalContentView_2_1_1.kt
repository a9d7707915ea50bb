package com.valmevik.dym.ui.launch

import androidx.compose.runtime.MutableState

/**
 * 编辑昵称
 */
class ConductActivity_LogicalContentView_2_1_1(
  private val userNickNameState: MutableState<String>,
) : (String) -> Unit {
  override fun invoke(text: String) {
    // Writing the state recomposes everything that reads the nickname text.
    userNickNameState.value = text
  }

}
