/*
 * Calls ConductActivity.onSubmitBindRelation when invoked and holds only the activity reference.
 */
package com.valmevik.dym.ui.launch

/**
 * 提交绑定关系
 */
class ConductActivitySubmitBindAction(
  private val conductActivity: ConductActivity,
) : () -> Unit {
  override fun invoke() {
    conductActivity.onSubmitBindRelation()
  }

}
