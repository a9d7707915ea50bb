/*
 * Shows one month calendar per list row and lets the user toggle dates up to now into two
 * selection lists, split by whether the date already carries a menses tag. onCreateViewHolder
 * styles each month view once, bindValues fills it with the month's dates and marks those found in
 * either list, and taps go to onDateCellClick. A tap updates the matching list, flips the cell's
 * selected flag, redraws the row and reports the new total through onAllChoiceChanged. The two
 * lists are the only lasting selection state and outlive rebinding, so a month scrolled back into
 * view shows its earlier marks; clearAllChoices empties both and rebinds every row.
 */
package com.valmevik.dym.data.adapter.record

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.data.obx.entity.CalendarDateRecordInfo
import com.valmevik.dym.data.obx.entity.CalendarMonthRecordInfo
import com.valmevik.dym.databinding.ItemForMensesVisitRecordInfoBinding
import com.valmevik.dym.ui.common.widget.calendar.MensesVisitMonthCalendarView
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import com.telvilia.framework.utils.app.getColorById
import com.telvilia.framework.utils.view.getPxDimensionById
import org.joda.time.DateTime

/**
 * 月经探访记录适配器
 *
 */
class MensesVisitCalendarAdapter(context: Context) :
    BasicRecyclerAdapter<CalendarMonthRecordInfo, MensesVisitCalendarAdapter.MensesVisitCalendarViewHolder>(
        context
    ) {
    /**
     * 存储已有记录标注的日期字符串
     */
    private val mChoiceTagsDates: MutableList<String> = ArrayList()

    /**
     * 存储无标注的日期字符串
     */
    private val mChoiceNoTagsDates: MutableList<String> = ArrayList()

    /**
     * 获取已选择的已标注的日期列表
     */
    val choiceTagsDates: List<String>
        get() = mChoiceTagsDates

    /**
     * 获取已选择的未标注的日期列表
     */
    val choiceNoTagsDates: List<String>
        get() = mChoiceNoTagsDates

    /**
     * 获取所有已选日期的数量
     */
    val allChoiceCount: Int
        get() = mChoiceTagsDates.size + mChoiceNoTagsDates.size

    /**
     * 设置已选列表发生变化的回调
     *
     * count 已选数量
     */
    var onAllChoiceChanged: ((count: Int) -> Unit)? = null

    /**
     * 清空所有的已选状态
     */
    fun clearAllChoices() {
        // Both lists are emptied before the callback fires, so a listener reading allChoiceCount
        // also sees 0; notifyDataSetChanged then rebinds every month, and bindValues recomputes
        // each isSelected as false.
        mChoiceTagsDates.clear()
        mChoiceNoTagsDates.clear()
        onAllChoiceChanged?.invoke(0)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MensesVisitCalendarViewHolder {
        val itemView = layoutInflater.inflate(
            R.layout.item_for_menses_visit_record_info, parent, false
        )
        // Colours and text size are set once per created holder rather than per bind, since they
        // do not depend on which month is shown.
        val mvmcvRecord = itemView.findViewById<MensesVisitMonthCalendarView>(R.id.mvmcv_record)
        mvmcvRecord.dateOfLastNextMonthTextColor =
            mvmcvRecord.context.getColorById(R.color.purple_150)
        mvmcvRecord.dateDefaultTextColor =
            mvmcvRecord.context.getColorById(R.color.text_primary_color)
        mvmcvRecord.dateClickEffectBackgroundColor =
            mvmcvRecord.context.getColorById(R.color.yellow_300)
        mvmcvRecord.dateSelectedCircleBorderColor =
            mvmcvRecord.context.getColorById(R.color.pink_700)
        mvmcvRecord.dateSelectedCircleColor =
            mvmcvRecord.context.getColorById(R.color.pink_500)

        mvmcvRecord.dateTextSize = mvmcvRecord.context.getPxDimensionById(R.dimen.sp_13)
        return MensesVisitCalendarViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MensesVisitCalendarViewHolder, position: Int) {
        holder.bindValues(dataSource[holder.adapterPosition])
    }


    @Suppress("InflateParams")
    inner class MensesVisitCalendarViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binder: ItemForMensesVisitRecordInfoBinding by ViewHolderViewBinding(
            ItemForMensesVisitRecordInfoBinding::class.java
        )

        fun bindValues(item: CalendarMonthRecordInfo) {
            val itemView = binder
            itemView.tvMonth.text = context.getString(
                R.string.app_month_expression,
                item.year, item.month
            )
            val calendarView: MensesVisitMonthCalendarView = itemView.mvmcvRecord
            // 动态设置日历的高度
            itemView.mvmcvRecord.let { calendar ->
                val lp = calendar.layoutParams as ConstraintLayout.LayoutParams
                // The height is cell size times the number of date rows, e.g. 100 px cells over 6
                // rows give 600 px, so a month needing only 5 rows takes 500 px.
                lp.height = (calendar.cellSize * calendar.dateRowCount).toInt()
                calendar.layoutParams = lp
            }
            calendarView.dataSource =
                item.dates?.map {
                    it.apply {
                        // The flag is recomputed from the adapter's lists on every bind, so a
                        // recycled row shows current choices; apply changes each date entity in
                        // place.
                        isSelected =
                            (choiceNoTagsDates union choiceTagsDates).contains(
                                it.dateStr
                            )
                    }
                }?.toMutableList()
                    ?: ArrayList<CalendarDateRecordInfo>()

            // 事件监听
            calendarView.onDateClick = { info, position ->
                onDateCellClick(calendarView, info, position)
            }
        }

        /**
         * 日期点击
         */
        private fun onDateCellClick(
            calendarView: MensesVisitMonthCalendarView,
            info: CalendarDateRecordInfo,
            dataIndex: Int
        ) {
            // This string form of the date is the key stored in and removed from the lists, and it
            // is also parsed for the date check below.
            val dateStr = info.toString()
            // 只有小于等于今天的日期才可选择
            if (DateTime.now().compareTo(dateStr.toDateTime()) >= 0) {
                // Reached only when the current time is at or after the parsed date; taps on later
                // dates change nothing and fire no callback. Tagged dates toggle in
                // mChoiceTagsDates and others in mChoiceNoTagsDates, and each branch removes a
                // present key or adds an absent one, so a list holds a date at most once.
                if (info.hasMensesTag) {
                    // 已当作经期标记的日期
                    if (mChoiceTagsDates.contains(dateStr)) {
                        mChoiceTagsDates.remove(dateStr)
                    } else {
                        mChoiceTagsDates.add(dateStr)
                    }
                } else {
                    // 普通日期
                    if (mChoiceNoTagsDates.contains(dateStr)) {
                        mChoiceNoTagsDates.remove(dateStr)
                    } else {
                        mChoiceNoTagsDates.add(dateStr)
                    }
                }
                val calendarCellData = calendarView.dataSource as MutableList<CalendarDateRecordInfo>
                // The cell's flag is flipped to follow the list toggle and written back at the
                // tapped index of the calendar's own data.
                calendarCellData[dataIndex] = info.apply { isSelected = !isSelected }
                // Rebinding this month row makes bindValues set the flags again from the lists.
                notifyItemChanged(adapterPosition)
                // The callback receives the combined size of both lists after the toggle, e.g. 2
                // tagged plus 1 untagged gives 3.
                onAllChoiceChanged?.invoke(allChoiceCount)
            }
        }

    }

}
