/*
 * Builds the monthly mood report list. Each month becomes a block with a year-month title over a
 * grid of its logged moods, five per row, each drawn as an icon above its text. The adapter turns
 * an entry into a title and a list of mood strings and supplies the icon lookup as cell content.
 * ItemView owns the layout, the alternating title backgrounds and the taps. A tapped cell reaches
 * onItemClick with the month entry, its adapter position and the mood's index in that month's
 * list.
 */
package com.valmevik.dym.ui.adapter.report

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.valmevik.dym.R
import com.valmevik.dym.utils.manager.ImageAssetManager
import com.telvilia.framework.utils.app.HiLogger
import com.valmevik.dym.data.http.report.EveryMonthMoodReportInfo
import com.valmevik.dym.ui.adapter.base.ComposeAdapter
import android.graphics.Typeface
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource

class MoodReportInfoAdapter(
    ctx: Context,
    dataSource: MutableList<EveryMonthMoodReportInfo>
) : ComposeAdapter<EveryMonthMoodReportInfo>(ctx, dataSource) {

    /**
     * The arguments are the month entry, its adapter position and the tapped mood's index in log.
     * A null handler leaves taps with no effect.
     */
    var onItemClick: ((EveryMonthMoodReportInfo, Int, Int) -> Unit)? = null

    @Composable
    override fun OnItemContentBuild(itemData: EveryMonthMoodReportInfo, position: Int) {
        // A null date draws nothing for this item. "2020-10" splits into "2020" and "10", giving
        // the title 2020年10月. The date needs at least one dash, or dateParts[1] is out of range.
        val dateParts = itemData.date?.split("-") ?: return
        val title = dateParts[0] + "年" + dateParts[1] + "月"
        // Null contents become empty strings rather than being dropped, so list indices still
        // match log indices for the click callback. A null log gives an empty list and no grid
        // rows.
        val contents = itemData.log?.map { it.content ?: "" }
        ItemView(
            position = position,
            title = title,
            items = contents ?: emptyList(),
            itemContent = { text ->
                val resourceId = try {
                    // This uses the same mood-to-icon lookup and fallback as the detail adapter,
                    // so both screens show the same icon for the same mood text.
                    val id = ImageAssetManager.getResourceId(text, 1)
                    if (id <= 0) {
                        throw Exception()
                    }
                    id
                } catch (e: Exception) {
                    HiLogger.singleton().printStackTrace(e)
                    // Unknown mood icon falls back to the empty mood image
                    R.mipmap.ic_note_mood_none
                }
                Image(
                    painter = painterResource(resourceId),
                    contentDescription = "图标",
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.dp_40))
                        .height(dimensionResource(R.dimen.dp_42))
                )
            },
            onItemClick = { index -> onItemClick?.invoke(itemData, position, index) }
        )
    }
}

/**
 * This sample has eight moods, which fills one full row and a second row of three with two empty
 * slots. It uses the launcher icon for every cell and keeps the default no-op click.
 */
@Composable
private fun PreviewItemView() {
    ItemView(
        position = 0,
        title = "2020年10月",
        items = listOf(
            "开心",
            "心动",
            "生气了",
            "好操心",
            "好累啊",
            "非常高兴",
            "平静",
            "心如止水"
        ),
        itemContent = {
            Image(
                painter = painterResource(R.mipmap.ic_launcher),
                contentDescription = "图标",
                modifier = Modifier
                    .width(dimensionResource(R.dimen.dp_40))
                    .height(dimensionResource(R.dimen.dp_42))
            )
        }
    )
}

/**
 * The caller's modifier is chained after fillMaxWidth, so extra modifiers apply on top of full
 * width. itemContent runs inside each cell's column, above the mood label, and receives that
 * cell's mood string.
 */
@Composable
fun ItemView(
    modifier: Modifier = Modifier,
    position: Int,
    title: String,
    items: List<String>,
    itemContent: @Composable ColumnScope.(mood: String) -> Unit,
    onItemClick: (Int) -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The title band is five sixths of the item width, and its height is a twelfth of its own
        // width. For example, a 300dp band is 25dp tall.
        Box(
            modifier = Modifier.align(Alignment.CenterHorizontally)
                .padding(bottom = dimensionResource(id = R.dimen.dp_12))
                .fillMaxWidth(5f / 6f)
                .aspectRatio(12f),
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(
                    id = if (position % 2 == 0) {
                        R.mipmap.bg_for_report_info_mood_item_date_title_1
                    } else {
                        R.mipmap.bg_for_report_info_mood_item_date_title
                    }
                ),
                contentDescription = "标题背景",
            )
            // The title sits at the bottom centre of the band, drawn over the background image.
            UnderlineText(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .wrapContentSize(),
                text = title,
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.dp_13),
                fontFamily = FontFamily(Typeface.SERIF),
                bottomLineColor = colorResource(id = R.color.yellow_350),
            )
        }
        // 一共有几行
        val lineCount = items.size / 5 + if (items.size % 5 == 0) 0 else 1
        // The line count above rounds up: 8 items give 2 rows and 10 give 2. An empty list gives
        // no rows, leaving only the title and the bottom gap.
        for (i in 0 until lineCount) {
            // The gap goes only between rows, never above the first row.
            if (i > 0) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_12)))
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                // Every row has exactly five slots, filled by cells or spacers.
                for (j in 0 until 5) {
                    // 第一个cell在列表中的位置
                    val cellHead = i * 5
                    // Cells run row by row, so the cell at row i, column j is items[i * 5 + j].
                    // Slots past the end of the list become empty spacers in the else branch.
                    if (cellHead + j < items.size) {
                        // Each cell takes weight 1, so the five slots share the row width equally.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .pointerInput(Unit) {
                                    // The click reports the mood's index in items, not its place
                                    // within the row.
                                    detectTapGestures(
                                        onTap = {
                                            onItemClick(cellHead + j)
                                        }
                                    )
                                },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The adapter passes a lambda here that turns the mood text into its
                            // icon.
                            itemContent(items[cellHead + j])
                            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_3)))
                            Text(
                                text = items[cellHead + j],
                                color = colorResource(id = R.color.text_primary_color),
                                fontSize = fontDimensionResource(id = R.dimen.dp_11),
                                fontFamily = FontFamily(Typeface.SERIF),
                            )
                        }
                    } else {
                        // Empty slots keep the same weight as real cells, so a short last row
                        // stays aligned to the five columns. With 8 items the second row has 3
                        // cells and 2 spacers.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }

        // This bottom gap is always drawn, even when there are no items.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_12)))
    }
}
