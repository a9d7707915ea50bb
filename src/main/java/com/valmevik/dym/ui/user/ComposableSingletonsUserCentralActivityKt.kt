/*
 * Holds seven fixed composable lambdas that fill parts of the user central screen (a row slot, the
 * title bar, the avatar relation area and the column of settings) with hard-coded sample data and
 * click handlers that do nothing. Each lambda lives in a mutable field of one object and is handed
 * out by a getter that returns the field's current value. The fields are the only shared state,
 * and no call order is needed. Two pairs are identical, and the two column lambdas differ only in
 * theme and VIP icon.
 */
package com.valmevik.dym.ui.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.AppThemeType
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import kotlin.jvm.functions.Function3

/**
 * As a Kotlin object this is one instance, so each lambda is built once and every getter call
 * returns that same instance until its field is reassigned.
 */
internal object UserCentralActivityComposables {
  // Each lambda skips its content when nothing changed and the composer allows skipping.
  var lambda_1: @Composable RowScope.() -> Unit = {
    run { }
  }

  var lambda_2: @Composable BoxScope.() -> Unit = {
    run {
      // Both callbacks are empty, so tapping navigation or settings has no effect.
      TitleBar(onNavigationClick = {}, onSettingsClick = {})
    }
  }

  var lambda_3: @Composable BoxScope.() -> Unit = {
    run {
      // The profiles are built by position, with only the name, the role and the last string field
      // set and every other argument null. The role is passed as the enum's value, not the enum
      // itself, and both trailing callbacks do nothing.
      AvatarRelationView(Modifier, UserRelationType.Valentine,
          UserOnlineProfileInfo(null, null, null, "小桃", null, null, null, null, null, null,
              null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
              UserRoleType.Default.value, null, null, null, null, "2022-02-01 10:00:00"),
          UserOnlineProfileInfo(null, null, null, "小李", null, null, null, null, null, null,
              null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
              UserRoleType.BoyFriend.value, null, null, null, null, "2022-01-01 10:00:00"),
          {}, {})
    }
  }

  var lambda_4: @Composable ColumnScope.() -> Unit = {
    run {
      // Sizes are read from dimension resources during composition, so they follow the values
      // defined for the current configuration.
      val dp8 = dimensionResource(R.dimen.dp_8)
      val dp19 = dimensionResource(R.dimen.dp_19)
      VipEntranceView(Modifier.padding(dp19), "开通棉棉大会员，享更多特权",
          R.mipmap.ic_for_user_central_become_vip, {})
      // Only start, top and end padding are given, so the bottom padding is zero. The theme is
      // Blue, the two integers are fixed, and all three handlers ignore their input.
      MensesSettingsView(Modifier.padding(start = dp19, top = dp8,
          end = dp19), AppThemeType.Blue, 21, 7,
          { _: Int -> }, { _: Int -> }, {})
      // aspectRatio sets the height to width divided by 13.681818, so a width of 1094 px gives a
      // height of about 80 px. A null content description leaves the image undescribed for
      // accessibility services.
      Image(painterResource(R.mipmap.bg_for_user_central_divider_cloud), null,
          Modifier.padding(horizontal = dimensionResource(R.dimen.dp_32),
              vertical = dimensionResource(R.dimen.dp_12))
              .fillMaxWidth().aspectRatio(13.681818F).wrapContentHeight())
      OperateListView(Modifier, { _: Int -> })
    }
  }

  var lambda_5: @Composable BoxScope.() -> Unit = {
    run {
      TitleBar(onNavigationClick = {}, onSettingsClick = {})
    }
  }

  var lambda_6: @Composable BoxScope.() -> Unit = {
    run {
      // Same as lambda_3, except that the second profile's last field matches the first profile's.
      AvatarRelationView(Modifier, UserRelationType.Valentine,
          UserOnlineProfileInfo(null, null, null, "小桃", null, null, null, null, null, null,
              null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
              UserRoleType.Default.value, null, null, null, null, "2022-02-01 10:00:00"),
          UserOnlineProfileInfo(null, null, null, "小李", null, null, null, null, null, null,
              null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
              UserRoleType.BoyFriend.value, null, null, null, null, "2022-02-01 10:00:00"),
          {}, {})
    }
  }

  var lambda_7: @Composable ColumnScope.() -> Unit = {
    run {
      val dp8 = dimensionResource(R.dimen.dp_8)
      val dp19 = dimensionResource(R.dimen.dp_19)
      // Same text as lambda_4, but with the continue_vip icon here and the Pink theme on the next
      // call.
      VipEntranceView(Modifier.padding(dp19), "开通棉棉大会员，享更多特权",
          R.mipmap.ic_for_user_central_continue_vip, {})
      MensesSettingsView(Modifier.padding(start = dp19, top = dp8,
          end = dp19), AppThemeType.Pink, 21, 7,
          { _: Int -> }, { _: Int -> }, {})
      Image(painterResource(R.mipmap.bg_for_user_central_divider_cloud), null,
          Modifier.padding(horizontal = dimensionResource(R.dimen.dp_32),
              vertical = dimensionResource(R.dimen.dp_12))
              .fillMaxWidth().aspectRatio(13.681818F).wrapContentHeight())
      OperateListView(Modifier, { _: Int -> })
    }
  }

  /**
   * Each getter returns whatever its field holds when called, so reassigning the var changes what
   * later callers receive.
   */
  fun `getLambda_1$app_qqyingyongbaoRelease`(): @Composable RowScope.() -> Unit {
    return lambda_1
  }

  fun `getLambda_2$app_qqyingyongbaoRelease`(): @Composable BoxScope.() -> Unit {
    return lambda_2
  }

  fun `getLambda_3$app_qqyingyongbaoRelease`(): @Composable BoxScope.() -> Unit {
    return lambda_3
  }

  fun `getLambda_4$app_qqyingyongbaoRelease`(): @Composable ColumnScope.() -> Unit {
    return lambda_4
  }

  fun `getLambda_5$app_qqyingyongbaoRelease`(): @Composable BoxScope.() -> Unit {
    return lambda_5
  }

  fun `getLambda_6$app_qqyingyongbaoRelease`(): @Composable BoxScope.() -> Unit {
    return lambda_6
  }

  fun `getLambda_7$app_qqyingyongbaoRelease`(): @Composable ColumnScope.() -> Unit {
    return lambda_7
  }
}
