/*
 * Builds a row-scoped composable that shows the weight from a state holder followed by the weight
 * unit text. It uses the primary text color, the sp_14 size and a serif font.
 */
package com.valmevik.dym.ui.main.record.detail

import android.graphics.Typeface
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.data.http.record.WeightStatureStateRecordInfo
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * plus appends the localized unit to weightKg, for example 52 followed by the unit string. If the
 * record or the weight is null, the whole expression is null and the text is empty, not the unit
 * on its own.
 */
fun MensesWeightStateItem(weightInfo: State<WeightStatureStateRecordInfo?>): @Composable RowScope.() -> Unit = {
        Text(
            text = (weightInfo.value?.weightKg?.plus(
                stringResource(R.string.activity_menses_record_info_label_about_weight_unit)
            ) ?: ""),
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF)
        )
}
