/*
 * Shows a three-wheel year, month and day picker, starting from the arguments set by newInstance,
 * and passes the chosen date to onDateSelected as a hyphen-joined string when the confirm icon is
 * tapped. Years run from 2010 to the current year. The year and month wheels' listeners rebuild
 * the wheels to their right, so a current-year choice is capped at today's month and, within that
 * month, at today's day. Every listener writes into the shared selectedYear, selectedMonth and
 * selectedDay fields, which the confirm handler reads. Each wheel is set up in the same order:
 * applyProperties, its data, a MyWheelAdapter with a unit suffix, its listener, then its starting
 * selection.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.databinding.DialogLastMensesDateChoiceBinding
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.padStart
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.wx.wheelview.adapter.BaseWheelAdapter
import com.wx.wheelview.widget.WheelView

class LastMensesDateChoiceDialog : BaseDialogFragment() {

    companion object {

        @JvmStatic
        val TAG: String = LastMensesDateChoiceDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(selectedYear: Int, selectedMonth: Int, selectedDay: Int): LastMensesDateChoiceDialog {
            return LastMensesDateChoiceDialog().apply {
                arguments = bundleOf(
                    "year" to selectedYear,
                    "month" to selectedMonth,
                    "day" to selectedDay
                )
            }
        }
    }

    private val binding: DialogLastMensesDateChoiceBinding by FragmentViewBinding(DialogLastMensesDateChoiceBinding::class.java, this)

    /**
     * Holds the current choice. The starting arguments and the wheel listeners write it, and the
     * confirm handler reads it to build the result.
     */
    private var selectedYear = 0
    private var selectedMonth = 0
    private var selectedDay = 0

    /**
     * Called once from the confirm handler, just before the dialog dismisses. If it is left null,
     * confirming only dismisses.
     */
    var onDateSelected: ((selectedDate: String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requireArguments throws when no arguments were set, so the dialog must be built with
        // newInstance. A missing key reads as 0.
        selectedYear = requireArguments().getInt("year")
        selectedMonth = requireArguments().getInt("month")
        selectedDay = requireArguments().getInt("day")

        val (todayYear, todayMonth, todayDay) = DateTimeUtils.getTodayNumbers()
        // Month and day lists start capped at today for a selection in the current year, and match
        // the selected month for earlier years.
        val yearData = (2010..todayYear).toList()
        // Example: with todayMonth 6 and todayDay 15, a selected year before the current one gives
        // months 1..12. The current year, a year before 2010, or 0 gives months 1..6 and days
        // 1..15.
        val isEarlierYear = selectedYear in 2010 until todayYear
        val monthData = (1..if (isEarlierYear) 12 else todayMonth).toList()
        // In an earlier year, a month outside 1..12 also falls back to todayDay, so
        // getDayCountInMonth only gets a valid month here.
        val dayData = (1..if (isEarlierYear && selectedMonth in 1..12) DateTimeUtils.getDayCountInMonth(selectedYear, selectedMonth) else todayDay).toList()

        // Closing dismisses without calling onDateSelected. dismissAllowingStateLoss does not
        // throw if the host's state was already saved.
        binding.imgClose.setOnSingleTapListener {
            dismissAllowingStateLoss()
        }

        binding.imgOk.setOnSingleTapListener {
            // The string is the year, then the month and the day each passed through padStart(2),
            // all joined with hyphens.
            val selectedDate = "$selectedYear-${selectedMonth.padStart(2)}-${selectedDay.padStart(2)}"
            onDateSelected?.invoke(selectedDate)
            dismissAllowingStateLoss()
        }

        binding.wvYear.run {
            applyProperties(this)
            setWheelData(yearData)
            setWheelAdapter(MyWheelAdapter(requireContext(), "年"))
            // This listener casts the month and day wheels' adapters to MyWheelAdapter, so all
            // three wheels must keep that adapter.
            setOnWheelItemSelectedListener { index, data ->
                selectedYear = binding.wvYear.selectionItem as Int
                // In the current year, months and days cannot go past today
                if (selectedYear == todayYear) {
                    val currentSelectedMonth = binding.wvMonth.selectionItem as Int
                    val currentMonthData = (1..todayMonth).toList()
                    // Example: with todayMonth 5 and the month wheel on 9, selectedMonth becomes
                    // 5, and the loop below finds it at index 4.
                    selectedMonth = if (currentSelectedMonth <= todayMonth) currentSelectedMonth else todayMonth
                    binding.wvMonth.setWheelData(currentMonthData)
                    var newIndex = -1
                    currentMonthData.forEachIndexed { index, i ->
                        if (i == selectedMonth) {
                            newIndex = index
                            return@forEachIndexed
                        }
                    }
                    // The -1 fallback selects the last month, which is todayMonth.
                    binding.wvMonth.setSelection(if (newIndex != -1) newIndex else (currentMonthData.size - 1))

                    // Shrink the day wheel only in today's month when it holds a day after today; a
                    // shorter list is kept as it is.
                    if (selectedMonth == todayMonth && ((binding.wvDay.adapter as MyWheelAdapter).dataSource).any { it1 -> it1 > todayDay }) {
                        val currentDayData = (1..todayDay).toList()
                        binding.wvDay.setWheelData(currentDayData)
                    }
                } else {
                    // Leaving the current year restores all twelve months, but only when the list
                    // was shortened, so an unchanged wheel is not reset.
                    if ((binding.wvMonth.adapter as MyWheelAdapter).dataSource.size != 12) {
                        binding.wvMonth.setWheelData((1..12).toList())
                    }

                    // The day wheel is rebuilt only when its length differs from the day count for
                    // the selected year and month. selectedDay is not changed in this branch.
                    val dayCountOfMonth = DateTimeUtils.getDayCountInMonth(selectedYear, selectedMonth)
                    val currentDaySize = if (selectedYear == todayYear && selectedMonth == todayMonth) todayDay else dayCountOfMonth
                    if ((binding.wvDay.adapter as MyWheelAdapter).dataSource.size != currentDaySize) {
                        val currentDayData = (1..currentDaySize).toList()
                        binding.wvDay.setWheelData(currentDayData)
                    }
                }
            }
            val selectedYearIndex = yearData.indexOfFirst { it == selectedYear }
            setSelection(if (selectedYearIndex != -1) selectedYearIndex else (yearData.size - 1))
        }

        binding.wvMonth.run {
            applyProperties(this)
            setWheelData(monthData)
            setWheelAdapter(MyWheelAdapter(requireContext(), "月"))
            setOnWheelItemSelectedListener { index, _ ->
                selectedMonth = binding.wvMonth.selectionItem as Int
                val dayCountOfMonth = DateTimeUtils.getDayCountInMonth(selectedYear, selectedMonth)
                // The day wheel is rebuilt unless this is today's month and that month has exactly
                // as many days as todayDay, i.e. today is the month's last day.
                if (selectedYear != todayYear || selectedMonth != todayMonth || dayCountOfMonth != todayDay) {
                    val currentDaySize = if (selectedYear == todayYear && selectedMonth == todayMonth) todayDay else dayCountOfMonth
                    val currentDayData = (1..currentDaySize).toList()
                    binding.wvDay.setWheelData(currentDayData)
                    // After a rebuild, selectedDay becomes the new list's last day. Example:
                    // moving from a 31-day month to a 30-day month of an earlier year sets
                    // selectedDay to 30.
                    selectedDay = currentDayData.last()
                }
            }
            val selectedMonthIndex = monthData.indexOfFirst { it == selectedMonth }
            // As with the year wheel, a month missing from the list, such as 0, or a month after
            // todayMonth in the current year, falls back to the last entry.
            setSelection(if (selectedMonthIndex != -1) selectedMonthIndex else (monthData.size - 1))
        }

        binding.wvDay.run {
            applyProperties(this)
            setWheelData(dayData)
            setWheelAdapter(MyWheelAdapter(requireContext(), "日"))
            setOnWheelItemSelectedListener { index, _ ->
                selectedDay = binding.wvDay.selectionItem as Int
            }
            val selectedDayIndex = dayData.indexOfFirst { it == selectedDay }
            // Example: selectedDay 31 against dayData 1..30 finds no index, so the wheel starts on
            // 30.
            setSelection(if (selectedDayIndex != -1) selectedDayIndex else (dayData.size - 1))
        }

        return binding.root
    }

    /**
     * Generic over T, so one method styles all three wheels. Both text sizes come from the same
     * sp_16 dimension, converted to px and back. A color int of 0 is fully transparent, which
     * applies to both the border and the background.
     */
    private fun <T> applyProperties(wheelView: WheelView<T>) {
        val wheelViewStyle = WheelView.WheelViewStyle().apply {
            selectedTextZoom = 1.0f
            textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
            selectedTextSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
            textColor = AppUtils.getColorById(wheelView.context, R.color.text_gray_color)
            selectedTextColor = AppUtils.getColorById(wheelView.context, R.color.text_primary_color)
            holoBorderColor = 0
            backgroundColor = 0
        }
        wheelView.setStyle(wheelViewStyle)
        wheelView.setLoop(false)
        wheelView.setWheelSize(3)
    }

    /**
     * Renders each Int in a wheel's list as a TextView with the unit string appended, so 5 with
     * the unit "月" shows "5月".
     */
    class MyWheelAdapter(private val context: Context, private val unit: String) : BaseWheelAdapter<Int>() {

        /**
         * The row height and text color are resolved lazily on the first bindView and then reused
         * for every row.
         */
        private val itemViewHeight: Int by lazy {
            DensityUtils.toPxDimensionSize(R.dimen.dp_45)
        }

        private val textPrimaryColor: Int by lazy {
            AppUtils.getColorById(context, R.color.text_primary_color)
        }

        /**
         * Exposes the base adapter's mList, so the wheel listeners can check the length and
         * contents of the current list.
         */
        val dataSource: List<Int>
            get() = mList

        override fun bindView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A recycled convertView is reused. Every property is set again because a reused view
            // may still hold another row's text.
            val textView = (convertView ?: TextView(context)) as TextView
            textView.text = "${mList[position]}$unit"
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_14))
            textView.setTextColor(textPrimaryColor)
            textView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            textView.minHeight = itemViewHeight
            // setMinHeight on TextView and setMinimumHeight on View are separate limits, so both
            // are set to keep each row at least dp_45 tall.
            textView.minimumHeight = itemViewHeight

            return textView
        }
    }
}
