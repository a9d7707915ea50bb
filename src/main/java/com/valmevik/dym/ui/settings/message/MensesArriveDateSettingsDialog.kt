/*
 * Shows a dialog with a looping wheel of day counts from 1 to 7, lets the user pick one, and
 * passes it to onItemSelected when the confirm image is tapped. onCreate builds the wheel's style,
 * labels and adapter, and the wheel's selection listener keeps mSelectedItemValue in step with the
 * wheel position. setSelectedItem and setSelection move the wheel from outside through
 * binding.wvDate, whose data is loaded in onCreate. Tapping the close image only dismisses,
 * without calling the callback.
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
import com.valmevik.dym.databinding.DialogMensesArriveDateSettingsBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.wx.wheelview.adapter.BaseWheelAdapter
import com.wx.wheelview.widget.WheelView

/**
 * 经期到来提前天数设置弹窗。
 */
class MensesArriveDateSettingsDialog(ctx: Context) : BasicDialog(ctx) {
    /**
     * Receives the chosen day count, not the wheel position; only the confirm tap calls it.
     */
    var onItemSelected: ((Int) -> Unit)? = null
    private val binding: DialogMensesArriveDateSettingsBinding by DialogViewBinding(
        DialogMensesArriveDateSettingsBinding::class.java
    )

    /**
     * Holds the values 1 to 7, so each list index is the value minus one.
     */
    private val dateSource by lazy { mutableListOf<Int>().apply { repeat(7) { add(it + 1) } } }

    /**
     * Default value; onCreate overwrites it with the value at the initial wheel position.
     */
    private var mSelectedItemValue = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.wvDate.apply {
            // Labels are built from dateSource in the same order, so a wheel position indexes both
            // the label and its value.
            val dateData = dateSource.map { "${it}天" }.toMutableList()
            val style = WheelView.WheelViewStyle().apply {
                selectedTextZoom = 1f
                textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                selectedTextSize =
                    DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                textColor = AppUtils.getColorById(context, R.color.text_gray_color)
                selectedTextColor = AppUtils.getColorById(context, R.color.text_primary_color)
                holoBorderColor = Color.TRANSPARENT
                backgroundColor = Color.TRANSPARENT
            }
            setStyle(style)

            setOnWheelItemSelectedListener { position, _ ->
                mSelectedItemValue = dateSource[position]
            }

            setLoop(true)
            setWheelSize(3)
            setWheelData(dateData)
            setWheelAdapter(getWheelAdapter(dateData))
            // With seven items, 7 / 2 - 1 = 2, so the wheel starts on index 2, which holds the
            // value 3 and matches the field's default.
            selection = dateSource.size / 2 - 1
            mSelectedItemValue = dateSource[selection]
        }

        binding.imgClose.setOnSingleTapListener {
            dismiss()
        }

        binding.imgSure.setOnSingleTapListener {
            onItemSelected?.invoke(mSelectedItemValue)
            dismiss()
        }
    }

    private fun getWheelAdapter(dataSource: MutableList<String>) = object : BaseWheelAdapter<String>() {
        private val itemViewHeight by lazy { DensityUtils.toPxDimensionSize(R.dimen.dp_45) }
        private val textPrimaryColor by lazy { AppUtils.getColorById(context, R.color.text_primary_color) }

        override fun bindView(
            position: Int,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            // A recycled convertView is cast to TextView, so this adapter expects every view it
            // gets back to be one it created.
            val itemView = convertView ?: TextView(context)
            (itemView as TextView).apply {
                text = dataSource[position]
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    DensityUtils.toPxDimension(R.dimen.sp_14).toFloat()
                )
                setTextColor(textPrimaryColor)
                gravity = Gravity.CENTER
                minHeight = itemViewHeight
                minimumHeight = itemViewHeight
            }

            return itemView
        }
    }

    fun setSelection(position: Int) {
        binding.wvDate.selection = position
    }

    fun setSelectedItem(value: Int) {
        // Maps a value to its index, for example 5 to 4; the field then takes the value passed in
        // rather than reading it back from the wheel.
        setSelection(dateSource.indexOf(value))
        mSelectedItemValue = value
    }

    /**
     * Returns the wheel position, while getSelectedItem returns the day value.
     */
    fun getSelection(): Int = binding.wvDate.selection

    fun getSelectedItem(): Int = mSelectedItemValue
}
