/*
 * Draws the skip button inside a row, but only on some steps of the flow. It reads the step number
 * and the role from Compose state, so a change to either makes it recompose and appear or
 * disappear. A click goes through ConductActivitySkipAction to ConductActivity.onSkipClick.
 */
package com.valmevik.dym.ui.launch

import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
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
class ConductActivitySkipButton(
  private val stepNumState: MutableState<Int>,
  private val userRoleTypeState: MutableState<UserRoleType>,
  private val conductActivity: ConductActivity,
) {
  @Composable
  operator fun invoke(rowScope: RowScope) {
    // The button shows on steps 0 to 2 for every role, and on steps above 2 only when the role is
    // not BoyFriend. For example, step 3 with BoyFriend hides it, and a negative step hides it as
    // well.
    if (stepNumState.value in 0..2 || stepNumState.value > 2 && userRoleTypeState.value != UserRoleType.BoyFriend) {
      // composable reads happen in this order during composition
      val modifier = Modifier.size(R.dimen.dp_52, R.dimen.dp_23)
      // The container is white, while the text and the 1dp border both take text_primary_color.
      val colors = ButtonDefaults.buttonColors(Color.White)
      val shape = RoundedCornerShape(dimensionResource(R.dimen.dp_10000))
      val border = BorderStroke(dimensionResource(R.dimen.dp_1), colorResource(R.color.text_primary_color))
      val textColor = colorResource(R.color.text_primary_color)
      val fontFamily = FontFamily(Typeface.SERIF)
      val fontSize = fontDimensionResource(R.dimen.sp_14)
      // A new ConductActivitySkipAction is built each time this branch composes.
      CommonButton(modifier = modifier, text = "跳过", textStyle = TextStyle(color = textColor, fontSize = fontSize, fontFamily = fontFamily), shape = shape, border = border, colors = colors, onClick = ConductActivitySkipAction(conductActivity))
    }
  }

}
