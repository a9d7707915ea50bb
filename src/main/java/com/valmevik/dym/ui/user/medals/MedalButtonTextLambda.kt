package com.valmevik.dym.ui.user.medals

import android.graphics.Typeface

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

import com.valmevik.dym.R
import com.valmevik.dym.data.http.user.UserMedalInfo
import com.valmevik.dym.utils.view.fontDimensionResource

internal class MedalButtonTextLambda(val medalInfo: State<UserMedalInfo?>) : Function3<RowScope, Composer, Int, Unit> {
  override fun invoke(button: RowScope, composer: Composer, changed: Int) {
    // The body is skipped only when the masked flags equal 0x10 and the composer allows skipping.
    if ((changed and 0x51) xor 0x10 != 0 || !composer.skipping) {
      // The first label appears only when isUse() is 1. Null info or any other value shows the
      // second label.
      Text(
          text = """${if (medalInfo.value?.isUse() != null && medalInfo.value?.isUse() == 1) {
            "已佩戴"
          } else {
            "佩戴勋章"
          }}""",
          color = Color.White,
          fontSize = fontDimensionResource(id = R.dimen.sp_14),
          fontFamily = FontFamily(typeface = Typeface.SERIF)
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
