/*
 * Lets the user pick a whole number from 1 to 7 on a looping three-row wheel, with each row
 * labelled by the number followed by 天. The chosen value lives in mSelectedItemValue, and the
 * wheel's selection listener updates it on every row change. The confirm button passes that value
 * to onItemSelected and closes the dialog, while the close button only dismisses it. The first row
 * shown comes from initValue, with a middle row used when initValue is missing or out of range.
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
import com.valmevik.dym.databinding.DialogMensesArriveDateSettingsBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.getColorById
import com.telvilia.framework.utils.view.px2dip
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.toPxDimension
import com.telvilia.framework.utils.view.toPxDimensionSize
import com.wx.wheelview.adapter.BaseWheelAdapter
import com.wx.wheelview.widget.WheelView

class MensesArriveDateSettingsDialog(ctx: Context, private val initValue: Int?) : BasicDialog(ctx) {

    /**
     * Values shown on the wheel: index i holds i + 1, so the list is 1..7.
     */
    private val dateSource by lazy {
        (0 until 7).map { it + 1 }.toList()
    }

    /**
     * Starts at 3, the same value that the fallback row in onCreate resolves to.
     */
    private var mSelectedItemValue: Int = 3
    var onItemSelected: ((selectedItem: Int) -> Unit)? = null

    private val binding by DialogViewBinding(DialogMensesArriveDateSettingsBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dateView = dateSource.map { "${it}天" }.toMutableList()

        binding.wvDate.apply {
            setStyle(WheelView.WheelViewStyle().apply {
                selectedTextZoom = 1.0f//选中区域放大倍数设置为 1 就是正常大小（不放大）
                textSize = toPxDimensionSize(R.dimen.sp_16).px2dip
                selectedTextSize = toPxDimensionSize(R.dimen.sp_16).px2dip
                textColor = getColorById(context, R.color.text_gray_color)
                selectedTextColor = getColorById(context, R.color.text_primary_color)
                holoBorderColor = Color.TRANSPARENT
                backgroundColor = Color.TRANSPARENT
            })
            // Wheel positions map back through dateSource, so row index 4 stores the value 5.
            setOnWheelItemSelectedListener { i, _ ->
                mSelectedItemValue = dateSource[i]
            }
            setLoop(true)
            setWheelSize(3)
            setWheelData(dateView)
            setWheelAdapter(getWheelAdapter(dateView))

            // This is the index of the row equal to initValue, or -1 when initValue is null or not
            // in 1..7; for example, initValue 5 gives index 4.
            val defaultIndex = dateSource.indexOfFirst { itVal -> initValue?.takeIf { it == itVal } != null }
            // With 7 entries the fallback is 7 / 2 - 1 = 2, which is the row for 3.
            setSelection(if (defaultIndex > -1) defaultIndex else dateSource.size / 2 - 1)
            // Reads the value back from the wheel, so confirming without scrolling still returns
            // the row on screen.
            mSelectedItemValue = dateSource[selection]
        }

        binding.imgClose.setOnSingleTapListener { dismiss() }
        binding.imgSure.setOnSingleTapListener {
            onItemSelected?.invoke(mSelectedItemValue)
            dismiss()
        }
    }

    var selection: Int
        get() = binding.wvDate.selection
        set(value) {
            binding.wvDate.selection = value
        }

    var selectedItem: Int
        get() = mSelectedItemValue
        set(value) {
            // Converts a value to its row, for example 6 to index 5, then stores the value itself.
            selection = dateSource.indexOf(value)
            mSelectedItemValue = value
        }

    var currentSelection: Int
        get() = binding.wvDate.selection
        set(selection) {
            binding.wvDate.selection = selection
        }

    private fun getWheelAdapter(dataSource: List<String>): BaseWheelAdapter<String> {
        return object : BaseWheelAdapter<String>() {
            private val itemViewHeight by lazy { toPxDimensionSize(R.dimen.dp_45) }
            private val textPrimaryColor by lazy {
                getColorById(this@MensesArriveDateSettingsDialog.context, R.color.text_primary_color)
            }

            override fun bindView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // Reuses the recycled row when the wheel passes one, and otherwise builds a new
                // TextView.
                val textView =
                    (convertView ?: TextView(context)) as TextView
                textView.text = dataSource[position]
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, toPxDimension(R.dimen.sp_14))
                textView.setTextColor(textPrimaryColor)
                textView.gravity = Gravity.CENTER
                // Both the TextView and View minimum heights are set, so each row is at least the
                // dp_45 dimension tall.
                textView.minHeight = itemViewHeight
                textView.minimumHeight = itemViewHeight
                return textView
            }
        }
    }

}
