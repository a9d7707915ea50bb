/*
 * Holds five composable lambdas with a BoxScope receiver, each rendering one conduct-screen view
 * with fixed values and no-op callbacks. Kept as object properties, each lambda is created once
 * and reused.
 */
package com.valmevik.dym.ui.launch

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valmevik.dym.data.enums.UserRoleType

// Sample content shown inside the conduct screen containers (the previews' content).
internal object ComposableSingletonsConductActivityKt {
  /**
   * RoleChoiceView gets no modifier, so unlike the other four it is not centred in the Box.
   */
  val `lambda-1`: @Composable BoxScope.() -> Unit = {
    RoleChoiceView {}
  }
  /**
   * With an empty textValue and a no-op onTextValueChanged, typing never changes the shown text.
   */
  val `lambda-2`: @Composable BoxScope.() -> Unit = {
    NickNameEditorView(
      modifier = Modifier.align(alignment = Alignment.Companion.Center),
      textValue = "",
      onTextValueChanged = {},
      onLoginDirectly = {},
    ) {}
  }
  /**
   * Fixed inputs: age 16, menses enabled, lasting 7 days in a 30-day cycle.
   */
  val `lambda-3`: @Composable BoxScope.() -> Unit = {
    InfoRecordView(
      modifier = Modifier.align(alignment = Alignment.Companion.Center),
      ageDefault = 16,
      onInputAge = {},
      hasMenses = true,
      onMensesStateChanged = {},
      mensesContinueDefaultDays = 7,
      onChooseMensesContinueDays = {},
      mensesPeriodDefaultDays = 30,
      onChooseMensesPeriodDays = {},
      onChooseLastMensesDate = {},
    ) {}
  }
  /**
   * The nickname matches the one in lambda-5, but the role here is BoyFriend.
   */
  val `lambda-4`: @Composable BoxScope.() -> Unit = {
    InviteFriendView(
      modifier = Modifier.align(alignment = Alignment.Companion.Center),
      type = UserRoleType.BoyFriend,
      userNickName = "小明",
      textValue = "",
      onTextValueChanged = {},
      onSubmit = {},
    )
  }
  /**
   * Modifier.align is only reachable because of the BoxScope receiver.
   */
  val `lambda-5`: @Composable BoxScope.() -> Unit = {
    InviteFriendCompletedView(
      modifier = Modifier.align(alignment = Alignment.Companion.Center),
      userRole = UserRoleType.Confidante,
      userNickName = "小明",
    ) {}
  }
}
