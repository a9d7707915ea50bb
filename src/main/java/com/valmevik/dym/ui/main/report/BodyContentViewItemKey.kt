package com.valmevik.dym.ui.main.report

import com.valmevik.dym.data.http.report.MensesStatusReportInfo
import kotlin.jvm.functions.Function1

internal class BodyContentViewItemKey(
    private val key: (Int, MensesStatusReportInfo.MensesStatusDateDetailInfo) -> Any,
    private val items: List<MensesStatusReportInfo.MensesStatusDateDetailInfo>
) : Function1<Int, Any> {
    /**
     * Passes both the index and its item to the key function; an index outside items throws.
     */
    override fun invoke(index: Int) = key(index, items[index])
}
