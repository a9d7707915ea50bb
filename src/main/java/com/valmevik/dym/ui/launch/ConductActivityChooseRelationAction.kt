/*
 * Passes the UserRoleType it receives straight to ConductActivity.onChooseRelationType, with no
 * check or conversion in between.
 */
package com.valmevik.dym.ui.launch

import com.valmevik.dym.data.enums.UserRoleType

/**
 * 选择关系
 */
class ConductActivityChooseRelationAction(
  private val conductActivity: ConductActivity,
) : (UserRoleType) -> Unit {
  override fun invoke(roleType: UserRoleType) {
    conductActivity.onChooseRelationType(roleType)
  }

}
