package com.valmevik.dym.ui.main.report

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import com.valmevik.dym.R
import com.valmevik.dym.data.http.report.MensesStatusReportInfo

internal class BodyContentViewItemContent(
    private val items: List<MensesStatusReportInfo.MensesStatusDateDetailInfo>,
    private val onGenerateImage: @Composable (String) -> Painter
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or this lookup throws.
        val data = items[index]
        // Gap between consecutive items only
        if (index > 0) {
            Spacer(Modifier.height(dimensionResource(R.dimen.dp_12)))
        }
        // A null content becomes an empty string for both the image lookup and the text.
        StatusItemView(
            modifier = Modifier.fillMaxWidth(0.82142857f),
            img = onGenerateImage(data.content.orEmpty()),
            daysText = data.content.orEmpty()
        )
    }
}
