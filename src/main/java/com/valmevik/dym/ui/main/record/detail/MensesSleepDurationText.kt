/*
 * Builds a row-scoped composable that shows sleep duration text taken from a state holder. The
 * text uses the primary text color, the sp_14 font dimension and a serif font.
 */
package com.valmevik.dym.ui.main.record.detail

import android.graphics.Typeface
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.data.http.record.SleepStateRecordInfo
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * The state's value is read inside the lambda, so the text recomposes when the state changes. A
 * null record or a null duration shows empty text.
 */
fun MensesSleepDurationText(userSleepInfo: State<SleepStateRecordInfo?>): @Composable RowScope.() -> Unit = {
        // 展示睡眠时长信息
        Text(
            text = userSleepInfo.value?.durationTime ?: "",
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF)
        )
}
