/*
 * Shows a dialog with two looping wheels for picking an hour from 0 to 23 and a minute from 0 to
 * 59, and hands the picked pair to onItemSelected when the user confirms. onCreate styles each
 * wheel, gives it text labels built from its value list, and preselects the initial value. Each
 * wheel's listener copies the value at the chosen position into mHourSelectedItemValue or
 * mMinuteSelectedItemValue, and the confirm tap reads those two fields. onCreate overwrites both
 * the wheel selections and these fields, so values set through the public setters before it runs
 * do not survive.
 */
package com.valmevik.dym.ui.common.dialog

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
import com.valmevik.dym.utils.base.padStart
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.getColorById
import com.telvilia.framework.utils.view.px2dip
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.toPxDimension
import com.telvilia.framework.utils.view.toPxDimensionSize
import com.wx.wheelview.adapter.BaseWheelAdapter
import com.wx.wheelview.widget.WheelView

class MensesArriveTimeSettingsDialog(
    ctx: Context,
    private val initHourValue: Int?,
    private val initMinuteValue: Int?
) : BasicDialog(ctx) {

    private val binding by DialogViewBinding(DialogMensesArriveTimeSettingsBinding::class.java)

    /**
     * Each value equals its own index, so a wheel position maps straight to a value: position 7 is
     * hour 7.
     */
    private val hourSource by lazy { (0 until 24).toList().toMutableList() }
    /**
     * Starts at 12, is reset in onCreate, and is then updated by the hour wheel's listener.
     */
    private var mHourSelectedItemValue = 12

    private val minuteSource by lazy {
        (0 until 60).toList().toMutableList()
    }
    /**
     * Starts at 0 but is replaced in onCreate by the minute at the initial wheel selection.
     */
    private var mMinuteSelectedItemValue = 0

    var hourSelection: Int
        get() = binding.wvHour.selection
        set(value) {
            binding.wvHour.selection = value
        }

    /**
     * The getter maps the wheel index through hourSource. The setter finds the index with indexOf,
     * so a value outside 0..23 gives -1, which is passed to the wheel unchanged.
     */
    var hourSelectedItem: Int
        get() = hourSource[binding.wvHour.selection]
        set(value) {
            hourSelection = hourSource.indexOf(value)
            mHourSelectedItemValue = value
        }

    var minuteSelection: Int
        get() = binding.wvMinute.selection
        set(value) {
            binding.wvMinute.selection = value
        }

    var minuteSelectedItem: Int
        get() = minuteSource[binding.wvMinute.selection]
        set(value) {
            minuteSelection = minuteSource.indexOf(value)
            mMinuteSelectedItemValue = value
        }

    var currentHourSelection: Int
        get() = binding.wvHour.selection
        set(value) {
            binding.wvHour.selection = value
        }

    var currentMinuteSelection: Int
        get() = binding.wvMinute.selection
        set(value) {
            binding.wvMinute.selection = value
        }

    /**
     * Receives the hour, then the minute. It is invoked only by the confirm tap, just before
     * dismiss.
     */
    var onItemSelected: ((Int, Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Labels are built from the same lists, so the label at position i stands for the value at
        // position i.
        val showHour = hourSource.map { it.padStart(2, '0') }.toMutableList()
        val showMinute = minuteSource.map { it.padStart(2, '0') }.toMutableList()

        binding.apply {
            wvHour.apply {
                setStyle(WheelView.WheelViewStyle().apply {
                    selectedTextZoom = 1F
                    textSize = toPxDimensionSize(R.dimen.sp_16).px2dip
                    selectedTextSize = toPxDimensionSize(R.dimen.sp_16).px2dip
                    textColor = context.getColorById(R.color.text_gray_color)
                    selectedTextColor = context.getColorById(R.color.text_primary_color)
                    holoBorderColor = Color.TRANSPARENT
                    backgroundColor = Color.TRANSPARENT
                })
                // Keeps the field in step with the wheel, so confirm reports the last position
                // scrolled to.
                setOnWheelItemSelectedListener { position, _ ->
                    mHourSelectedItemValue = hourSource[position]
                }
                setLoop(true)
                setWheelSize(3)
                setWheelData(showHour)
                setWheelAdapter(getWheelAdapter(showHour))
                // Falls back to index 12 when no initial hour matches
                selection = when (val index = hourSource.indexOfFirst { initHourValue!=null && it == initHourValue }) {
                    -1 -> 12
                    else -> index
                }
                // Seeds the field from the wheel so that confirming without scrolling returns the
                // initial value. An initHourValue of 8 gives index 8 and hour 8; null gives index
                // 12 and hour 12.
                mHourSelectedItemValue = hourSource[selection]
            }
            wvMinute.apply {
                setStyle(WheelView.WheelViewStyle().apply {
                    selectedTextZoom = 1F
                    textSize = toPxDimensionSize(R.dimen.sp_16).px2dip
                    selectedTextSize = toPxDimensionSize(R.dimen.sp_16).px2dip
                    textColor = context.getColorById(R.color.text_gray_color)
                    selectedTextColor = context.getColorById(R.color.text_primary_color)
                    holoBorderColor = Color.TRANSPARENT
                    backgroundColor = Color.TRANSPARENT
                })
                setOnWheelItemSelectedListener { position, _ ->
                    mMinuteSelectedItemValue = minuteSource[position]
                }
                setLoop(true)
                setWheelSize(3)
                setWheelData(showMinute)
                setWheelAdapter(getWheelAdapter(showMinute))
                // Falls back to index 12 when no initial minute matches
                selection = when (val index = minuteSource.indexOfFirst { initMinuteValue!=null && it == initMinuteValue }) {
                    -1 -> 12
                    else -> index
                }
                // When initMinuteValue is null, index 12 is selected, so minute 12 is reported and
                // not the field's starting value of 0.
                mMinuteSelectedItemValue = minuteSource[selection]
            }
            // Closing this way skips onItemSelected.
            imgClose.setOnSingleTapListener { dismiss() }
            imgSure.setOnSingleTapListener {
                onItemSelected?.invoke(mHourSelectedItemValue, mMinuteSelectedItemValue)
                dismiss()
            }
        }
    }

    /**
     * Builds rows for the given label list as centered TextViews.
     */
    private fun getWheelAdapter(dataSource: List<String>): BaseWheelAdapter<String> {
        return object : BaseWheelAdapter<String>() {

            /**
             * Lazy, so the dimension is resolved once per adapter, on the first bind.
             */
            private val itemViewHeight by lazy { toPxDimensionSize(R.dimen.dp_45) }

            private val textPrimaryColor by lazy { context.getColorById(R.color.text_primary_color) }

            override fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Reuses convertView when one is passed in. The cast relies on every recycled view
                // being a TextView created here.
                val itemView: View = convertView ?: TextView(context)
                val view = itemView as TextView
                view.apply {
                    text = dataSource[position]
                    // Sets the row text size in pixels from sp_14, separately from the 16sp sizes
                    // set in the wheel style.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, toPxDimension(R.dimen.sp_14))
                    setTextColor(textPrimaryColor)
                    gravity = Gravity.CENTER
                    minHeight = itemViewHeight
                    minimumHeight = itemViewHeight
                }
                return itemView
            }
        }
    }

}
