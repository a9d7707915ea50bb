/*
 * Shows a two-wheel picker for a year and a month, starting from the string arguments that
 * newInstance writes, and reports the chosen pair through onTimeSelected when the confirm image is
 * tapped. Each wheel's selection listener copies the picked entry into recordYear or recordMonth.
 * These start as the incoming arguments, so confirming without scrolling returns the original
 * values. Both wheels go through applyWheelView for styling, adapter and initial position.
 * onTimeSelected is a plain property, not part of the arguments, so the caller sets it after
 * creating the dialog.
 */
package com.valmevik.dym.ui.common.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.databinding.DialogMensesCalendarTimePickerBinding
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.wx.wheelview.adapter.BaseWheelAdapter
import com.wx.wheelview.widget.WheelView

/**
 * Describe：经期日历显示时间选择器对话框
 *
 */
class MensesCalendarTimePickerDialog : BaseDialogFragment() {

    private val binding: DialogMensesCalendarTimePickerBinding by FragmentViewBinding(
        DialogMensesCalendarTimePickerBinding::class.java,
        this
    )

    /**
     * requireArguments throws if no bundle was set, so the dialog is meant to be built through
     * newInstance; a missing key gives null, and the wheel then starts at index 0.
     */
    private val year: String? by lazy {
        requireArguments().getString("year")
    }

    private val month: String? by lazy {
        requireArguments().getString("month")
    }

    private lateinit var yearDataSource: MutableList<String>
    private lateinit var monthDataSource: MutableList<String>

    private var recordYear: String? = null
    private var recordMonth: String? = null

    var onTimeSelected: ((year: Int, month: Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The range is inclusive, giving 79 years. Entries are decimal strings so that indexOf can
        // match argument strings such as "2024" directly.
        yearDataSource = (2001..2079).map { "$it" }.toMutableList()
        monthDataSource = (1..12).map { "$it" }.toMutableList()

        // Seeded before the wheels are built, so confirm works even if no wheel listener ever
        // fires.
        recordYear = year
        recordMonth = month

        return binding.apply {
            applyWheelView(true, year, yearDataSource) {
                recordYear = yearDataSource[it]
            }
            applyWheelView(false, month, monthDataSource) {
                recordMonth = monthDataSource[it]
            }

            imgClose.setOnSingleTapListener {
                dismissAllowingStateLoss()
            }
            imgSure.setOnSingleTapListener {
                // Confirm does nothing while either value is null or empty, for example when an
                // argument key was missing and that wheel never reported a selection; "2024" and
                // "3" become 2024 and 3.
                if (!recordYear.isNullOrEmpty() && !recordMonth.isNullOrEmpty()) {
                    onTimeSelected?.invoke(recordYear!!.toInt(), recordMonth!!.toInt())
                    dismissAllowingStateLoss()
                }
            }
        }.root
    }

    fun show(fm: FragmentManager) {
        super.show(fm, MensesCalendarTimePickerDialog::class.simpleName)
    }

    /**
     * The flag chooses wvYear or wvMonth and turns looping off for years only. The listener passes
     * the wheel position, which the caller uses as an index into the same dataSource.
     */
    private fun applyWheelView(
        isYearWheelView: Boolean,
        selectedValue: String?,
        dataSource: MutableList<String>,
        onWheelItemSelected: (Int) -> Unit,
    ) {
        val wheelView = if (isYearWheelView) binding.wvYear else binding.wvMonth
        val wheelViewStyle = WheelView.WheelViewStyle().apply {
            selectedTextZoom = 1.0F
            textSize = with(DensityUtils) { toPxDimensionSize(R.dimen.sp_16).px2dip }
            // 需注意：该属性与 textSize 相同
            selectedTextSize = with(DensityUtils) { toPxDimensionSize(R.dimen.sp_16).px2dip }
            textColor = AppUtils.getColorById(wheelView.context, R.color.text_gray_color)
            selectedTextColor =
                AppUtils.getColorById(wheelView.context, R.color.text_primary_color)
            holoBorderColor = Color.TRANSPARENT
            backgroundColor = Color.TRANSPARENT
        }
        wheelView.apply {
            setStyle(wheelViewStyle)
            setOnWheelItemSelectedListener { position, _ ->
                onWheelItemSelected(position)
            }
            setLoop(!isYearWheelView)
            setWheelSize(WHEEL_SIZE)
            setWheelData(dataSource)
            setWheelAdapter(getWheelAdapter(dataSource))
            // indexOf gives -1 for a value outside the list, such as month "13" or year "1999",
            // and that case falls back to the first entry, "1" or "2001".
            setSelection(dataSource.indexOf(selectedValue).let {
                if (it < 0) {
                    0
                } else it
            })
        }
    }

    /**
     * Rows are TextViews, and a recycled convertView is reused. The cast assumes any convertView
     * was created here. The lazy values resolve once per adapter and need the fragment to be
     * attached.
     */
    private fun getWheelAdapter(dataSource: MutableList<String>) =
        object : BaseWheelAdapter<String>() {
            private val itemViewHeight by lazy {
                DensityUtils.toPxDimensionSize(R.dimen.dp_45)
            }
            private val textPrimaryColor by lazy {
                AppUtils.getColorById(requireContext(), R.color.text_primary_color)
            }

            override fun bindView(position: Int, convertView: View?, parent: ViewGroup?): View {
                return (convertView ?: TextView(requireContext())).apply {
                    (this as TextView).text = dataSource[position]
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_14))
                    setTextColor(textPrimaryColor)
                    gravity = Gravity.CENTER
                    minHeight = itemViewHeight
                    minimumHeight = itemViewHeight
                }
            }

        }

    companion object {

        @JvmStatic
        val TAG = MensesCalendarTimePickerDialog::class.simpleName

        private const val WHEEL_SIZE = 3

        /**
         * The ints are stored as strings so they compare with the wheel entries: month 3 becomes
         * "3", which matches the entry "3" but would not match "03".
         */
        @JvmStatic
        fun newInstance(year: Int, month: Int) =
            MensesCalendarTimePickerDialog().apply {
                arguments = bundleOf(
                    "year" to "$year",
                    "month" to "$month"
                )
            }

    }
}
