package com.valmevik.dym.ui.launch

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valmevik.dym.data.enums.UserRoleType

// Sample content shown inside the conduct screen containers.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ConductActivityKt` {
  /**
   * The integer is this lambda's composition group key, so the five keys must stay distinct, and
   * false marks the lambda untracked. The cast narrows the result to the BoxScope, Composer and
   * Int shape that Box content takes, which is why the object suppresses unchecked casts.
   */
  val `lambda-1`: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(-985588778, false, @Composable fun BoxScope.() {
    RoleChoiceView {}
  }) as Function3<BoxScope, Composer, Int, Unit>
  val `lambda-2`: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(-985589091, false, @Composable fun BoxScope.() {
    // Modifier.align comes from the BoxScope receiver, so centring works only while the lambda
    // keeps that receiver.
    NickNameEditorView(
      modifier = Modifier.align(alignment = Alignment.Companion.Center),
      nickName = "",
      onNickNameChanged = {},
      onJumpNext = {},
    ) {}
  }) as Function3<BoxScope, Composer, Int, Unit>
  val `lambda-3`: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(-985588591, false, @Composable fun BoxScope.() {
    InfoRecordView(
      modifier = Modifier.align(alignment = Alignment.Companion.Center),
      initAge = 16,
      onAgeClick = {},
      initNextEnable = true,
      onNextEnableChange = {},
      selectedDate = 7,
      onSelectedDateChange = {},
      selectedTime = 30,
      onSelectedTimeChange = {},
      onAdviseClick = {},
    ) {}
  }) as Function3<BoxScope, Composer, Int, Unit>
  val `lambda-4`: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(-985595904, false, @Composable fun BoxScope.() {
    // Every callback here does nothing, so using these samples changes no state.
    InviteFriendView(
      modifier = Modifier.align(alignment = Alignment.Companion.Center),
      roleType = UserRoleType.BoyFriend,
      nickName = "小明",
      code = "",
      onCopyClick = {},
      onRefresh = {},
    )
  }) as Function3<BoxScope, Composer, Int, Unit>
  val `lambda-5`: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(-985595343, false, @Composable fun BoxScope.() {
    InviteFriendCompletedView(
      modifier = Modifier.align(alignment = Alignment.Companion.Center),
      roleType = UserRoleType.Confidante,
      nickName = "小明",
    ) {}
  }) as Function3<BoxScope, Composer, Int, Unit>
}
