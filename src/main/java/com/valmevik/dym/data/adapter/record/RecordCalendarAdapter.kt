/*
 * Shows one month calendar per row and highlights a single selected date, which starts as today's
 * date string. Styling happens once in onCreateViewHolder. onBindViewHolder passes the current
 * selection and the month's dates to each calendar and forwards date taps to the constructor's
 * onDateClick. The adapter never moves the selection itself; assigning selectedDateStr redraws
 * every row with the new value.
 */
package com.valmevik.dym.data.adapter.record

import android.content.Context
import android.view.ViewGroup
import com.valmevik.dym.R
import com.valmevik.dym.core.obx.entity.CalendarDateRecordInfo
import com.valmevik.dym.core.obx.entity.CalendarMonthRecordInfo
import com.valmevik.dym.ui.common.widget.calendar.MensesMonthCalendarView
import com.valmevik.dym.utils.base.DateTimeUtils
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import com.telvilia.framework.adapter.SimpleRecyclerAdapter
import com.telvilia.framework.utils.app.getColorById
import com.telvilia.framework.utils.view.getPxDimensionById

/**
 * 记录日历适配器
 *
 */
class RecordCalendarAdapter(
    ctx: Context,
    private val onDateClick: (info: CalendarDateRecordInfo) -> Unit
) : BasicRecyclerAdapter<CalendarMonthRecordInfo, SimpleRecyclerAdapter.SimpleViewHolder>(ctx) {

    /**
     * 已被选择的日期
     */
    private var mSelectedDateStr: String? = DateTimeUtils.getTodayDateString()
    var selectedDateStr: String?
        get() = mSelectedDateStr
        set(value) {
            mSelectedDateStr = value
            // Every row is rebound because the old and the new selected date may sit in different
            // months, and both must redraw.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SimpleRecyclerAdapter.SimpleViewHolder {
        val itemView =
            layoutInflater.inflate(R.layout.item_for_menses_record_info_calendar_month_view, parent,
                false)
        // Colours and text size are applied once when the row view is created and are reused on
        // every later bind.
        itemView.findViewById<MensesMonthCalendarView>(R.id.mmcv).apply {
            dateClickEffectBackgroundColor = context.getColorById(R.color.yellow_300)
            dateOfLastNextMonthTextColor = context.getColorById(R.color.purple_150)
            dateDefaultTextColor = context.getColorById(R.color.text_primary_color)
            dateSelectedTextColor = context.getColorById(R.color.white)
            dateSelectedCircleBorderColor = context.getColorById(R.color.pink_700)
            dateSelectedCircleColor = context.getColorById(R.color.pink_500)
            dateTextSize = context.getPxDimensionById(R.dimen.sp_13)
        }
        return SimpleRecyclerAdapter.SimpleViewHolder(context, itemView)
    }

    override fun onBindViewHolder(holder: SimpleRecyclerAdapter.SimpleViewHolder, position: Int) {
        val item = dataSource[holder.adapterPosition]
        holder.itemView.findViewById<MensesMonthCalendarView>(R.id.mmcv).apply {
            // 设置已被选择的日期
            selectedDate = this@RecordCalendarAdapter.selectedDateStr.orEmpty()
            // 日历数据填充
            dataSource = item.dates ?: java.util.ArrayList()
            // 日期点击
            setOnDateClick {
                // A tap is handed straight to the caller and leaves selectedDateStr unchanged, so
                // the caller must assign it to move the highlight.
                onDateClick.invoke(it)
            }
        }
    }
}
