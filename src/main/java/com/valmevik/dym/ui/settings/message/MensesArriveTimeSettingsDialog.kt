/*
 * Shows a dialog with two looping wheels for picking an hour (0–23) and a minute (0–59), each
 * showing text labels built from integer lists. Scroll listeners and the item setters keep two
 * fields holding the chosen hour and minute. The confirm button passes those two values to
 * onItemSelected and closes the dialog. onCreate sets both wheels to 12:00, so any selection set
 * before it runs is replaced.
 */
package com.valmevik.dym.ui.settings.message

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.databinding.DialogMensesArriveTimeSettingsBinding
import com.valmevik.dym.utils.base.IntExt
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.wx.wheelview.adapter.BaseWheelAdapter
import com.wx.wheelview.widget.WheelView

/**
 * Description: 经期到来时间选择对话框
 */
class MensesArriveTimeSettingsDialog(ctx: Context) : BasicDialog(ctx) {

    private val binding by DialogViewBinding(DialogMensesArriveTimeSettingsBinding::class.java)

    /**
     * Each value equals its own index (hourSource[i] == i), so a wheel position, a label index and
     * an hour are the same number.
     */
    private val hourSource: List<Int> by lazy {
        (0 until 24).map { it }
    }

    private val minuteSource: List<Int> by lazy {
        (0 until 60).map { it }
    }

    /**
     * Chosen hour, updated by the scroll listener and by hourSelectedItem's setter; the confirm
     * button reads this field, not the wheel.
     */
    private var mHourSelectedItemValue = 12

    private var mMinuteSelectedItemValue = 0

    /**
     * 设置或获取小时的选中索引
     */
    var hourSelection: Int
        get() {
            return binding.wvHour.selection
        }
        set(value) {
            binding.wvHour.selection = value
        }

    /**
     * 设置或获取小时的选中项
     */
    var hourSelectedItem: Int
        get() {
            // The wheel holds text labels, so the value is looked up by the selected index.
            return hourSource[binding.wvHour.selection]
        }
        set(value) {
            // indexOf returns -1 for a value outside 0..23, and that -1 goes to the wheel
            // unchanged, while the field still stores the value.
            hourSelection = hourSource.indexOf(value)
            mHourSelectedItemValue = value
        }

    /**
     * 设置或获取分钟的选中索引
     */
    var minuteSelection: Int
        get() {
            return binding.wvMinute.selection
        }
        set(value) {
            binding.wvMinute.selection = value
        }

    /**
     * 设置或获取分钟的选中项
     */
    var minuteSelectedItem: Int
        get() {
            return minuteSource[binding.wvMinute.selection]
        }
        set(value) {
            // Same as the hour setter: a minute outside 0..59 makes indexOf return -1.
            minuteSelection = minuteSource.indexOf(value)
            mMinuteSelectedItemValue = value
        }

    /**
     * 选择回调
     */
    var onItemSelected: ((hour: Int, minute: Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Labels are mapped from the source lists in the same order, so a position picked on the
        // wheel indexes both the label list and the integer list.
        val mHourData = hourSource.map {
            IntExt.padStart(it, 2, '0')
        }.toMutableList()

        val mMinuteData = minuteSource.map {
            IntExt.padStart(it, 2, '0')
        }.toMutableList()

        //初始化小时
        binding.wvHour.apply {
            val wheelViewStyle = WheelView.WheelViewStyle().apply {
                selectedTextZoom = 1F
                textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                selectedTextSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                textColor = AppUtils.getColorById(context, R.color.text_gray_color)
                selectedTextColor = AppUtils.getColorById(context, R.color.text_primary_color)
                holoBorderColor = Color.TRANSPARENT
                backgroundColor = Color.TRANSPARENT
            }
            setStyle(wheelViewStyle)

            // Keeps the stored hour in step while the user scrolls; without it, confirming would
            // return the initial value.
            setOnWheelItemSelectedListener { position, t ->
                mHourSelectedItemValue = hourSource[position]
            }
            setLoop(true)
            setWheelSize(3)
            setWheelData(mHourData)
            setWheelAdapter(wheelAdapter(mHourData))
            // Index 12 gives hour 12, because the list is 0..23 in order; the next line sets the
            // stored value to match, since the listener may not fire for this programmatic
            // selection.
            selection = 12
            mHourSelectedItemValue = hourSource[selection]
        }

        //初始化分钟
        binding.wvMinute.apply {
            setStyle(WheelView.WheelViewStyle().apply {
                selectedTextZoom = 1F
                textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                selectedTextSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                textColor = AppUtils.getColorById(context, R.color.text_gray_color)
                selectedTextColor = AppUtils.getColorById(context, R.color.text_primary_color)
                holoBorderColor = Color.TRANSPARENT
                backgroundColor = Color.TRANSPARENT
            })

            setOnWheelItemSelectedListener { position, t ->
                mMinuteSelectedItemValue = minuteSource[position]
            }

            setLoop(true)
            setWheelSize(3)
            setWheelData(mMinuteData)
            setWheelAdapter(wheelAdapter(mMinuteData))
            // Starts at minute 0, so together with the hour wheel the initial time is 12:00.
            selection = 0
            mMinuteSelectedItemValue = minuteSource[selection]
        }

        //关闭
        binding.imgClose.setOnSingleTapListener {
            dismiss()
        }

        //确认
        binding.imgSure.setOnSingleTapListener {
            // Sends the stored values before closing; if onItemSelected is null, the dialog just
            // closes.
            onItemSelected?.invoke(mHourSelectedItemValue, mMinuteSelectedItemValue)
            dismiss()
        }
    }

    /**
     * Builds row views for a wheel from the label list, reusing a recycled TextView when one is
     * passed in.
     */
    private fun wheelAdapter(dataSource: MutableList<String>): BaseWheelAdapter<String> {
        return object : BaseWheelAdapter<String>() {

            /**
             * Resolved once, on the first bindView, and then shared by every row of this adapter.
             */
            private val itemViewHeight by lazy {
                DensityUtils.toPxDimensionSize(R.dimen.dp_45)
            }

            private val textPrimaryColor by lazy {
                AppUtils.getColorById(context, R.color.text_primary_color)
            }

            override fun bindView(
                position: Int,
                convertView: View?,
                parent: ViewGroup?
            ): View {
                val label: TextView
                if (null == convertView) {
                    label = TextView(context)
                } else {
                    label = convertView as TextView
                }
                // position indexes dataSource directly, so the adapter must get the same list that
                // was passed to setWheelData.
                label.text = dataSource[position]
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_14))
                label.setTextColor(textPrimaryColor)
                label.gravity = Gravity.CENTER
                // TextView's minHeight and View's minimumHeight are separate limits, so both are
                // set to keep every row at least this tall.
                label.minHeight = itemViewHeight
                label.minimumHeight = itemViewHeight
                return label
            }
        }
    }
}
