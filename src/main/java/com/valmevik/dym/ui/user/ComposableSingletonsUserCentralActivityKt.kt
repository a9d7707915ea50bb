package com.valmevik.dym.ui.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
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
 * Every field is built once when the object loads and keeps its fixed key. Composition therefore
 * sees the same lambda instance on each pass instead of a new one.
 */
internal object `ComposableSingletons$UserCentralActivityKt` {
  // Each lambda skips its content when nothing changed and the composer allows skipping.
  @JvmField
  var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-985567722, false, {
        // The body emits nothing in either branch, so this row always stays empty.
        scope: RowScope, composer: Composer, changed: Int ->
    if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
      composer.skipToGroupEnd()
    }
  }) as Function3<RowScope, Composer, Int, Unit>

  @JvmField
  var lambda_2: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(-985572919, false, {
        scope: BoxScope, composer: Composer, changed: Int ->
    if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Both callbacks are empty, so the title bar's actions do nothing here.
      TitleBar(null, {}, {},
          composer, 432, 1)
    }
  }) as Function3<BoxScope, Composer, Int, Unit>

  @JvmField
  var lambda_3: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(-985572963, false, {
        scope: BoxScope, composer: Composer, changed: Int ->
    if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      AvatarRelationView(null, UserRelationType.Valentine,
          UserOnlineProfileInfo(null, null, null, "小桃", null, null, null, null, null, null,
              null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
              UserRoleType.Default.value, null, null, null, null, "2022-02-01 10:00:00"),
          UserOnlineProfileInfo(null, null, null, "小李", null, null, null, null, null, null,
              null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
              UserRoleType.BoyFriend.value, null, null, null, null, "2022-01-01 10:00:00"),
          {}, {}, composer, 225840, 1)
    }
  }) as Function3<BoxScope, Composer, Int, Unit>

  @JvmField
  var lambda_4: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-985572044, false, {
        scope: ColumnScope, composer: Composer, changed: Int ->
    if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // Each dimension is read once and reused, so the start and end insets below always match the
      // entrance view's padding.
      val dp8 = dimensionResource(R.dimen.dp_8, composer, 0)
      val dp19 = dimensionResource(R.dimen.dp_19, composer, 0)
      // padding(dp19) pads all four sides. The settings view below gets no bottom inset and only
      // dp_8 on top.
      VipEntranceView(Modifier.padding(dp19), "开通棉棉大会员，享更多特权",
          R.mipmap.ic_for_user_central_become_vip, {}, composer, 3120, 0)
      MensesSettingsView(Modifier.padding(start = dp19, top = dp8,
          end = dp19), null, 21, 7,
          { _: Int -> }, { _: Int -> }, {}, composer, 1797504, 2)
      // The horizontal padding comes before fillMaxWidth, so the divider spans the width minus
      // twice dp_32. Its height then follows from that inner width: at 1368 px wide, the aspect
      // ratio gives about 100 px of height.
      Image(painterResource(R.mipmap.bg_for_user_central_divider_cloud, composer,
          0), null,
          Modifier.padding(horizontal = dimensionResource(R.dimen.dp_32, composer, 0),
              vertical = dimensionResource(R.dimen.dp_12, composer, 0))
              .fillMaxWidth().aspectRatio(13.681818F).wrapContentHeight(), null,
          null, 0.0F, null, composer, 56, 120)
      // The item callback ignores its index, so taps in this list have no effect.
      OperateListView(null, { _: Int -> }, composer, 48, 1)
    }
  }) as Function3<ColumnScope, Composer, Int, Unit>

  @JvmField
  var lambda_5: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(-985579377, false, {
        scope: BoxScope, composer: Composer, changed: Int ->
    if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      TitleBar(null, {}, {},
          composer, 432, 1)
    }
  }) as Function3<BoxScope, Composer, Int, Unit>

  @JvmField
  var lambda_6: Function3<BoxScope, Composer, Int, Unit> = composableLambdaInstance(-985578657, false, {
        scope: BoxScope, composer: Composer, changed: Int ->
    if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // This differs from lambda_3 only in the second profile's timestamp string. Both profiles
      // carry fixed sample values, and the two callbacks do nothing.
      AvatarRelationView(null, UserRelationType.Valentine,
          UserOnlineProfileInfo(null, null, null, "小桃", null, null, null, null, null, null,
              null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
              UserRoleType.Default.value, null, null, null, null, "2022-02-01 10:00:00"),
          UserOnlineProfileInfo(null, null, null, "小李", null, null, null, null, null, null,
              null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
              UserRoleType.BoyFriend.value, null, null, null, null, "2022-02-01 10:00:00"),
          {}, {}, composer, 225840, 1)
    }
  }) as Function3<BoxScope, Composer, Int, Unit>

  @JvmField
  var lambda_7: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-985578470, false, {
        scope: ColumnScope, composer: Composer, changed: Int ->
    if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val dp8 = dimensionResource(R.dimen.dp_8, composer, 0)
      val dp19 = dimensionResource(R.dimen.dp_19, composer, 0)
      // Unlike lambda_4, this shows the continue icon and passes AppThemeType.Pink instead of null
      // to the settings view.
      VipEntranceView(Modifier.padding(dp19), "开通棉棉大会员，享更多特权",
          R.mipmap.ic_for_user_central_continue_vip, {}, composer, 3120, 0)
      MensesSettingsView(Modifier.padding(start = dp19, top = dp8,
          end = dp19), AppThemeType.Pink, 21, 7,
          { _: Int -> }, { _: Int -> }, {}, composer, 1797552, 0)
      // This is the same divider as in lambda_4. Keep both modifier chains in step so the two
      // layouts match.
      Image(painterResource(R.mipmap.bg_for_user_central_divider_cloud, composer,
          0), null,
          Modifier.padding(horizontal = dimensionResource(R.dimen.dp_32, composer, 0),
              vertical = dimensionResource(R.dimen.dp_12, composer, 0))
              .fillMaxWidth().aspectRatio(13.681818F).wrapContentHeight(), null,
          null, 0.0F, null, composer, 56, 120)
      OperateListView(null, { _: Int -> }, composer, 48, 1)
    }
  }) as Function3<ColumnScope, Composer, Int, Unit>

  /**
   * This returns the shared field, never a fresh lambda.
   */
  fun `getLambda_1$app_qqyingyongbaoRelease`(): Function3<RowScope, Composer, Int, Unit> {
    return lambda_1
  }

  fun `getLambda_2$app_qqyingyongbaoRelease`(): Function3<BoxScope, Composer, Int, Unit> {
    return lambda_2
  }

  fun `getLambda_3$app_qqyingyongbaoRelease`(): Function3<BoxScope, Composer, Int, Unit> {
    return lambda_3
  }

  fun `getLambda_4$app_qqyingyongbaoRelease`(): Function3<ColumnScope, Composer, Int, Unit> {
    return lambda_4
  }

  fun `getLambda_5$app_qqyingyongbaoRelease`(): Function3<BoxScope, Composer, Int, Unit> {
    return lambda_5
  }

  fun `getLambda_6$app_qqyingyongbaoRelease`(): Function3<BoxScope, Composer, Int, Unit> {
    return lambda_6
  }

  fun `getLambda_7$app_qqyingyongbaoRelease`(): Function3<ColumnScope, Composer, Int, Unit> {
    return lambda_7
  }
}
