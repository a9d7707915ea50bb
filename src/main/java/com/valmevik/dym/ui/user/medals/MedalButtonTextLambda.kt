/*
 * Draws the medal button label as white serif text sized from a dimension resource, worded by the
 * current medal info state.
 */
package com.valmevik.dym.ui.user.medals

import android.graphics.Typeface

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

import com.valmevik.dym.R
import com.valmevik.dym.data.http.user.UserMedalInfo
import com.valmevik.dym.utils.view.fontDimensionResource

internal class MedalButtonTextLambda(val medalInfo: State<UserMedalInfo?>) {
  @Composable
  operator fun invoke(button: RowScope) {
    run {
      // Reading medalInfo.value subscribes this text to state changes; only isUse == 1 shows the
      // first label, and null info, null isUse or any other value show the second.
      Text(
          text = """${if (medalInfo.value?.isUse != null && medalInfo.value?.isUse == 1) {
            "已佩戴"
          } else {
            "佩戴勋章"
          }}""",
          color = Color.White,
          fontSize = fontDimensionResource(id = R.dimen.sp_14),
          fontFamily = FontFamily(typeface = Typeface.SERIF)
      )
    }
  }
}
