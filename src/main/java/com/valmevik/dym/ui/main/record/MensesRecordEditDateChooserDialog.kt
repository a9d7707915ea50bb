/*
 * Lets the user pick one string from a given list on a wheel and passes the picked text to a
 * listener. The caller creates the dialog with the list and should call
 * setOnDateTimeChooseListener before showing it. onCreate sets up the wheel, and an adapter builds
 * each row by reading the same list at the row's position. The confirm icon reports the current
 * selection and then dismisses; the close icon dismisses without a callback.
 */
package com.valmevik.dym.ui.main.record

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.databinding.DialogMensesRecordEditDateChooserBinding
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.wx.wheelview.adapter.BaseWheelAdapter
import com.wx.wheelview.widget.WheelView

/**
 * The order of dataSource is the order on the wheel, and its last element is selected first.
 */
class MensesRecordEditDateChooserDialog(ctx: Context, private val dataSource: List<String>) : BasicDialog(ctx) {
    private val binder: DialogMensesRecordEditDateChooserBinding by DialogViewBinding(DialogMensesRecordEditDateChooserBinding::class.java)
    /**
     * This stays null until setOnDateTimeChooseListener is called; if it is null on confirm, the
     * dialog only dismisses.
     */
    private var listener: OnDateTimeChooseListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binder.apply {
            clContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The container takes 80% of the screen width, truncated to whole pixels: a 1080
                // px screen gives 864 px.
                width = (AppUtils.getScreenWidth(context) * 0.8f).toInt()
            }

            wvDate.apply {
                val wheelViewStyle = WheelView.WheelViewStyle().apply {
                    // A zoom of 1 keeps the selected row at the same scale as the other rows.
                    selectedTextZoom = 1f
                    textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                    selectedTextSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                    textColor = AppUtils.getColorById(context, R.color.text_gray_color)
                    selectedTextColor = AppUtils.getColorById(context, R.color.text_primary_color)
                    holoBorderColor = Color.TRANSPARENT
                    backgroundColor = Color.TRANSPARENT
                }
                setStyle(wheelViewStyle)

                setLoop(false)
                // Shows three rows at once, and setLoop(false) above keeps the wheel from wrapping
                // past either end.
                setWheelSize(3)
                setWheelData(dataSource)
                setWheelAdapter(getWheelAdapter())
                // Starts at the last item: with five entries, index 4 is selected.
                setSelection(dataSource.size - 1)
            }

            imgClose.setOnScaleEffectClick { dismiss() }

            imgSure.setOnScaleEffectClick {
                // Passes the wheel's current selection as text, so the listener gets a string, not
                // a position.
                listener?.onDateTimeChoose(binder.wvDate.selectionItem.toString())
                dismiss()
            }
        }
    }

    fun setOnDateTimeChooseListener(listener: OnDateTimeChooseListener): MensesRecordEditDateChooserDialog {
        this.listener = listener
        // Returning this lets the calls chain, as in dialog.setOnDateTimeChooseListener(l).show().
        return this
    }

    private fun getWheelAdapter() = object : BaseWheelAdapter<String>() {
        // Lazy, so each adapter looks up the 45dp pixel size only once, on the first bind.
        private val itemViewHeight: Int by lazy { DensityUtils.toPxDimensionSize(R.dimen.dp_45) }
        private val textPrimaryColor: Int by lazy { AppUtils.getColorById(this@MensesRecordEditDateChooserDialog.context, R.color.text_primary_color) }

        // Reuses the recycled view when the wheel passes one; the cast relies on every row view
        // being a TextView made here.
        override fun bindView(position: Int, convertView: View?, parent: ViewGroup?): View =
                (convertView ?: TextView(this@MensesRecordEditDateChooserDialog.context)).apply {
                    (this as TextView).apply {
                        text = dataSource[position]
                        // Sets the size in raw pixels from the 14sp dimension, so the text is not
                        // scaled a second time.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_14))
                        setTextColor(textPrimaryColor)
                        gravity = Gravity.CENTER
                        // Sets both the TextView minimum and the View minimum, so each row is at
                        // least 45dp tall.
                        minHeight = itemViewHeight
                        minimumHeight = itemViewHeight
                    }
                }
    }

    interface OnDateTimeChooseListener {
        fun onDateTimeChoose(dateTime: String)
    }
}
