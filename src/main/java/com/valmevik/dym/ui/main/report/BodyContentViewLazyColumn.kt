package com.valmevik.dym.ui.main.report

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.valmevik.dym.data.http.report.MensesStatusReportInfo
import kotlin.jvm.functions.Function1

internal class BodyContentViewLazyColumn(
    private val statusData: List<MensesStatusReportInfo.MensesStatusDateDetailInfo>,
    private val onGenerateImage: @Composable (String) -> Painter
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Built once per invoke and shared by every item slot.
        val itemContent = BodyContentViewItemContent(statusData, onGenerateImage)
        // With key set to null, items are keyed by position, so inserting or removing entries
        // shifts remembered state onto neighbours.
        lazyColumn.items(
            count = statusData.size,
            key = null,
            itemContent = { index ->
                itemContent(this, index)
            }
        )
    }
}
