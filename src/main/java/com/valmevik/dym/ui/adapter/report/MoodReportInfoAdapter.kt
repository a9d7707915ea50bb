package com.valmevik.dym.ui.adapter.report

import android.content.Context
import androidx.compose.runtime.Composable
import com.valmevik.dym.data.http.report.EveryMonthMoodReportInfo
import com.valmevik.dym.ui.adapter.base.ComposeAdapter

class MoodReportInfoAdapter(
    ctx: Context,
    dataSource: List<EveryMonthMoodReportInfo>
) : ComposeAdapter<EveryMonthMoodReportInfo>(ctx, dataSource) {

    var onItemClick: ((EveryMonthMoodReportInfo, Int, Int) -> Unit)? = null

    @Composable
    override fun OnItemContentBuild(itemData: EveryMonthMoodReportInfo, position: Int) {
        // Items with no date render nothing. The date needs at least one "-" so that both year and
        // month parts exist.
        val dateParts = itemData.date?.split("-") ?: return
        val title = dateParts[0] + "年" + dateParts[1] + "月"
        // A null log gives an empty list, and null contents become empty strings.
        val contents = itemData.log?.map { it.content ?: "" }
        // The click callback gets the item, its position and the tapped entry's index within the
        // log.
        ItemView(
            position = position,
            title = title,
            items = contents ?: emptyList(),
            itemContent = ComposableSingletonsMoodReportInfoAdapter.lambda1,
            onItemClick = { index -> onItemClick?.invoke(itemData, position, index) }
        )
    }
}
