/*
 * Shows a dialog where the user picks the date of their last period from a horizontally paged
 * month calendar. onCreate wires the buttons and the ViewPager2, then delayInitCalendarView loads
 * the months on a worker thread and hands them to CalendarAdapter on the UI thread.
 * selectedDateStr is the shared state: every CalendarViewHolder reads it when it binds, and date
 * taps write it. Confirm reports selectedDateStr to the listener, the "forgot" link reports an
 * empty string, and both dismiss the dialog.
 */
package com.valmevik.dym.ui.common.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.widget.calendar.CalendarMonthView
import com.valmevik.dym.data.obx.entity.CalendarMonthInfo
import com.valmevik.dym.data.obx.query.CalendarDateInfoQuery
import com.valmevik.dym.data.obx.table.CalendarDateInfo
import com.valmevik.dym.databinding.DialogChooseLastMensesDateBinding
import com.valmevik.dym.databinding.ItemForGuideCalendarMonthViewBinding
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.showToastMessage
import org.joda.time.DateTime
import org.joda.time.DurationFieldType
import java.lang.reflect.Field

/**
 * 上次月经日期
 */
class ChooseLastMensesDateDialog(internal val ctx: Context) : BasicDialog(ctx) {

    private val binding: DialogChooseLastMensesDateBinding by DialogViewBinding(DialogChooseLastMensesDateBinding::class.java)
    /**
     * onCreate sets this to today, so reading it before onCreate throws
     * UninitializedPropertyAccessException. It is later replaced by date taps or by
     * setCurrentSelectedDate.
     */
    lateinit var selectedDateStr: String

    /**
     * While this is null, confirm and "forgot" only dismiss the dialog and report nothing.
     */
    private var onDateSelectedChanged: OnMensesDateSelectedChangedListener? = null

    fun setOnMensesDateSelectedChangedListener(listener: OnMensesDateSelectedChangedListener) {
        this.onDateSelectedChanged = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This overwrites any earlier value, so a preset date must be applied through
        // setCurrentSelectedDate after the dialog is created.
        selectedDateStr = DateTimeUtils.getTodayDateString()
        // The assignment replaces all existing paint flags with just underline and anti-aliasing.
        binding.tvForgot.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        binding.tvGoLastMonth.setOnScaleEffectClick { showLastMonth() }
        binding.tvGoNextMonth.setOnScaleEffectClick { showNextMonth() }

        binding.vpDateChooser.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Reads ViewPager2's private mRecyclerView field so setNotSupportsChangeAnimations can run
        // on it before item refreshes. getDeclaredField throws NoSuchFieldException if the field
        // is absent, and the safe cast leaves the result null if the value is not a RecyclerView.
        val cls: Class<ViewPager2> = binding.vpDateChooser.javaClass
        val field: Field = cls.getDeclaredField("mRecyclerView")
        field.isAccessible = true
        val mRecycleView: RecyclerView? = (field.get(binding.vpDateChooser) as? RecyclerView)
        mRecycleView?.setNotSupportsChangeAnimations()
        // The lazy adapter is created here with an empty list. Pages appear only after
        // delayInitCalendarView fills it.
        binding.vpDateChooser.adapter = calendarAdapter
        binding.vpDateChooser.registerOnPageChangeCallback(this.onPageChangedListener)

        binding.imgClose.setOnScaleEffectClick { dismiss() }
        binding.imgSure.setOnScaleEffectClick {
            onDateSelectedChanged?.onDataChanged(selectedDateStr)
            dismiss()
        }
        binding.tvForgot.setOnSingleTapListener {
            // An empty string is the signal for "date not remembered", as opposed to a real date.
            onDateSelectedChanged?.onDataChanged("")
            dismiss()
        }

        // init
        this.delayInitCalendarView()
    }

    /**
     * Each character of the string resource becomes one header label.
     */
    private fun createCalendarWeekHeaderView() {
        // 声明星期行
        val weekNames = ctx.getString(R.string.app_week_order_names)
            .toCharArray()
            .map { it.toString() }
            .toTypedArray()
        for (index in weekNames.indices) {
            val weekIndex = index + 1
            // Labels are laid out from index 1 onward, and index 0 wraps to the end. With seven
            // names, the order is names[1]..names[6] and then names[0].
            val weekName = if (weekIndex < weekNames.size) weekNames[weekIndex] else weekNames[0]
            TextView(context).let {
                it.text = weekName
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_13))
                it.setTextColor(AppUtils.getColorById(it.context, R.color.purple_850))
                it.alpha = 0.5f
                it.gravity = Gravity.CENTER
                // A width of 0 combined with weight 1 gives every label an equal share of the row.
                binding.llWeekHeader.addView(
                    it,
                    LinearLayoutCompat.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                        weight = 1.0f
                    })
            }
        }
    }

    private fun delayInitCalendarView() {
        Thread {
            val ty = DateTimeUtils.getTodayNumbers()
            // Midnight on the first day of the current month, moved forward one month. For
            // example, today in March 2024 gives 2024-03-01, which becomes a start of 2024-04-01.
            val startMonth = DateTime(ty[0], ty[1], 1, 0, 0, AppConstants.defaultJodaTimeZone)
                .withFieldAdded(DurationFieldType.months(), 1)

            // Runs off the UI thread. The result is applied only inside runOnUiThread, which
            // requires ctx to be an Activity or the cast fails.
            val monthArray = CalendarDateInfoQuery.singleton().getFullCalendarMonths(
                startMonth.year,
                startMonth.monthOfYear,
                12
            )

            (ctx as Activity).runOnUiThread {
                createCalendarWeekHeaderView()

                calendarAdapter.resetDataSource(monthArray)
                // Opens on the second-to-last page without animation; 12 months gives index 10.
                // Because no scroll happens, the state stays idle, so onPageSelected also
                // refreshes that page.
                binding.vpDateChooser.setCurrentItem(monthArray.size - 2, false)
            }
        }.start()
    }

    /**
     * Rebinds every page so each month redraws its selection from the new value.
     */
    fun setCurrentSelectedDate(date: String) {
        this.selectedDateStr = date
        (binding.vpDateChooser.adapter as? CalendarAdapter)?.notifyDataSetChanged()
    }

    private val onPageChangedListener = object : ViewPager2.OnPageChangeCallback() {
        // Starts at 0, which equals SCROLL_STATE_IDLE, so the first jump counts as idle.
        private var currentState = 0
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            currentState = state
        }

        override fun onPageSelected(position: Int) {
            // Only jumps made without animation refresh the page here. Swipes and smooth scrolls
            // are already in dragging or settling state when the page is selected.
            if (currentState == ViewPager2.SCROLL_STATE_IDLE) {
                calendarAdapter.notifyItemChanged(position)
            }

            // The title is built as year + 年 + month + 月 from the selected page's data, for
            // example 2024年4月.
            binding.tvDate.text = "${calendarAdapter.dataSource[position].year}年${calendarAdapter.dataSource[position].month}月"
        }
    }

    /**
     * Created on first access in onCreate and shared by the page callback and the month navigation
     * methods.
     */
    private val calendarAdapter: CalendarAdapter by lazy {
        CalendarAdapter(ctx)
    }

    private inner class CalendarAdapter(context: Context) : BasicRecyclerAdapter<CalendarMonthInfo, CalendarViewHolder>(context, ArrayList()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
            return CalendarViewHolder(layoutInflater.inflate(R.layout.item_for_guide_calendar_month_view, parent, false))
        }

        override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
            // Takes the item from bindingAdapterPosition instead of the position parameter.
            holder.bindValues(dataSource[holder.bindingAdapterPosition])
        }
    }

    internal inner class CalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemBinding: ItemForGuideCalendarMonthViewBinding by ViewHolderViewBinding(ItemForGuideCalendarMonthViewBinding::class.java)

        /**
         * Styles the month view, passes it the shared selected date and installs the tap handling
         * before setting the dates. Because of this, each rebind shows the current
         * selectedDateStr.
         */
        fun bindValues(itemData: CalendarMonthInfo) {
            itemBinding.cmv.let {
                it.setShowTodayTag(false)
                it.setDense(false)
                it.setSelectedDate(selectedDateStr)
                it.setSelectedDateBorderColor(AppUtils.getColorById(it.context, R.color.purple_750))
                it.setSelectedDateSolidColor(AppUtils.getColorById(it.context, R.color.purple_300))
                it.setTodayTextColor(AppUtils.getColorById(it.context, R.color.pink_500))
                it.setCurrentMonthDateTextColor(AppUtils.getColorById(it.context, R.color.purple_700))
                it.setPreMonthNextMonthDateTextColor(AppUtils.getColorById(it.context, R.color.purple_150))
                it.setBackgroundColor(Color.TRANSPARENT)
                it.setOnDateCellClickListener(object : CalendarMonthView.OnDateCellClickListener {
                    override fun onCurrentMonthDateClick(view: CalendarMonthView, dateInfo: CalendarDateInfo?) {
                        if (dateInfo != null) {
                            // A date later than now is rejected with a toast, and the previous
                            // selection stays.
                            if (dateInfo.dateStr.toDateTime().isAfterNow) {
                                ctx.showToastMessage(R.string.app_default_time_choice_is_disabled)
                            } else {
                                // Writes the shared field so that other pages show this choice
                                // when they are next bound, then marks it on this view right away.
                                selectedDateStr = dateInfo.toString()
                                it.setSelectedDate(dateInfo.toString())
                            }
                        }
                    }

                    override fun onPreMonthDateClick(view: CalendarMonthView, dateInfo: CalendarDateInfo?) {
                        // Tapping a greyed-out day from the previous month pages back one month
                        // instead of selecting that day.
                        dateInfo?.let { showLastMonth() }
                    }

                    override fun onNextMonthDateClick(view: CalendarMonthView, dateInfo: CalendarDateInfo?) {
                        dateInfo?.let { showNextMonth() }
                    }
                })
                // A null dates list is passed through as null.
                it.setDataSource(itemData.dates?.toMutableList())
                it.requestLayout()
            }
        }

    }

    internal fun showLastMonth() {
        // Stops at the first page, so no index below 0 is requested.
        if (binding.vpDateChooser.currentItem == 0) return
        binding.vpDateChooser.setCurrentItem((binding.vpDateChooser.currentItem - 1), true)
    }

    internal fun showNextMonth() {
        // Stops at the last loaded month. For example, with 12 months, index 11 does not advance.
        if (binding.vpDateChooser.currentItem + 1 >= calendarAdapter.dataSource.size) return
        binding.vpDateChooser.setCurrentItem((binding.vpDateChooser.currentItem + 1), true)
    }

    /**
     * 月经日期改变事件
     */
    interface OnMensesDateSelectedChangedListener {
        /**
         * 更新月经日期
         */
        fun onDataChanged(dateStr: String)
    }
}
