package com.valmevik.dym.ui.launch

import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size

/**
 * 跳过按钮
 */
class ConductActivity_ShowContentView_1_1_3(
  private val stepNumState: MutableState<Int>,
  private val userRoleTypeState: MutableState<UserRoleType>,
  private val conductActivity: ConductActivity,
) : (RowScope, Composer, Int) -> Unit {
  /**
   * Row content for the skip button; when the step condition fails, nothing is drawn.
   */
  override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
    // Keeps the earlier output when the changed flags report no new input and the composer allows
    // skipping.
    if ((changed and 0x51 xor 0x10) == 0 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    // Steps 0 to 2 show the button for every role. From step 3 on, only BoyFriend hides it. A
    // negative step never shows it.
    if (stepNumState.value in 0..2 || stepNumState.value > 2 && userRoleTypeState.value != UserRoleType.BoyFriend) {
      // composable reads happen in this order during composition
      val modifier = Modifier.size(R.dimen.dp_52, R.dimen.dp_23)
      val colors = ButtonDefaults.buttonColors(Color.White, 0L, 0L, 0L, composer, 32774, 14)
      val shape = RoundedCornerShape(dimensionResource(R.dimen.dp_10000, composer, 0))
      val border = BorderStroke(dimensionResource(R.dimen.dp_1, composer, 0), colorResource(R.color.text_primary_color, composer, 0))
      val textColor = colorResource(R.color.text_primary_color, composer, 0)
      val fontFamily = FontFamily(Typeface.SERIF)
      val fontSize = fontDimensionResource(R.dimen.sp_14, composer, 0)
      // Each composition builds a new click handler that is bound to the same activity.
      CommonButton(modifier = modifier, text = "跳过", textStyle = TextStyle(color = textColor, fontSize = fontSize, fontFamily = fontFamily), shape = shape, border = border, colors = colors, null, null, false, onClick = ConductActivity_ShowContentView_1_1_3_1(conductActivity), composer, 48, 448)
    }
  }

}
