/*
 * Feeds a list of month records into month calendar views, one per item, and all of them share a
 * single selected date string. Colors and text size are applied once, when a holder's view is
 * inflated. Each bind then pushes the month's dates, the current selection and a click handler
 * into the view. Setting selectedDateStr redraws every month, while date clicks are only forwarded
 * to the caller, who must set selectedDateStr to move the highlight.
 */
package com.valmevik.dym.ui.adapter.record

import android.content.Context
import android.view.ViewGroup
import com.valmevik.dym.R
import com.valmevik.dym.data.obx.entity.CalendarDateRecordInfo
import com.valmevik.dym.data.obx.entity.CalendarMonthRecordInfo
import com.valmevik.dym.ui.common.widget.calendar.MensesMonthCalendarView
import com.valmevik.dym.utils.base.DateTimeUtils
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import com.telvilia.framework.adapter.SimpleRecyclerAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils

class RecordCalendarAdapter(
    ctx: Context,
    dataSource: MutableList<CalendarMonthRecordInfo>?,
    private val onDateClick: (date: CalendarDateRecordInfo) -> Unit
) : BasicRecyclerAdapter<CalendarMonthRecordInfo, SimpleRecyclerAdapter.SimpleViewHolder>(
    ctx, dataSource
) {
    /**
     * Starts as today's date string, so today is highlighted before the caller picks any date.
     */
    private var mSelectedDateStr: String? = DateTimeUtils.getTodayDateString()

    var selectedDateStr: String?
        get() = mSelectedDateStr
        set(value) {
            mSelectedDateStr = value
            // Rebinds every month, because the old and new selected dates may fall in different
            // months.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleRecyclerAdapter.SimpleViewHolder {
        return SimpleRecyclerAdapter.SimpleViewHolder(
            context,
            layoutInflater.inflate(
                R.layout.item_for_menses_record_info_calendar_month_view,
                parent,
                false
            ).apply {
                // The styling is the same for all months, so it is set once per holder here rather
                // than on each bind.
                findViewById<MensesMonthCalendarView>(R.id.mmcv).let {
                    it.dateClickEffectBackgroundColor =
                        AppUtils.getColorById(it.context, R.color.yellow_350)
                    it.dateOfLastNextMonthTextColor =
                        AppUtils.getColorById(it.context, R.color.purple_150)
                    it.dateDefaultTextColor =
                        AppUtils.getColorById(it.context, R.color.text_primary_color)
                    it.dateSelectedTextColor =
                        AppUtils.getColorById(it.context, R.color.white)
                    it.dateSelectedCircleBorderColor =
                        AppUtils.getColorById(it.context, R.color.pink_600)
                    it.dateSelectedCircleColor =
                        AppUtils.getColorById(it.context, R.color.pink_500)
                    it.dateTextSize = DensityUtils.getPxDimensionById(it.context, R.dimen.sp_13)
                }
            }
        )
    }

    override fun onBindViewHolder(holder: SimpleRecyclerAdapter.SimpleViewHolder, position: Int) {
        // The item is read by bindingAdapterPosition rather than by the position parameter.
        val m = dataSource[holder.bindingAdapterPosition]
        holder.findViewById<MensesMonthCalendarView>(R.id.mmcv).let {
            // A null selection becomes an empty string and null dates become an empty list, so the
            // view always receives non-null values.
            it.selectedDate = selectedDateStr ?: ""
            it.dataSource = m.dates ?: mutableListOf()
            // The click goes straight to the constructor callback, and the selection is not
            // changed here.
            it.onDateClick = { date -> onDateClick(date) }
        }
    }

}
