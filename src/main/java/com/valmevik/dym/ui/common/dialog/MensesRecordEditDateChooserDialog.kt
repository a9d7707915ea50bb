/*
 * Shows a dialog with a non-looping wheel of preformatted date strings and hands the chosen string
 * to a listener. In onCreate the dialog sets the container width, styles the wheel, fills it from
 * dataSource and selects the last entry. setSelectedDate formats a DateTime through a string
 * resource and selects the entry that matches it. onCreate resets the selection to the last entry,
 * so call setSelectedDate after onCreate has run or its selection is overwritten. Confirming
 * passes the selected string to the listener, if one is set, and dismisses the dialog.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.databinding.DialogMensesRecordEditDateChooserBinding
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.wx.wheelview.adapter.BaseWheelAdapter
import com.wx.wheelview.widget.WheelView
import android.os.Bundle
import org.joda.time.DateTime

class MensesRecordEditDateChooserDialog(
    ctx: Context,
    private val dataSource: List<String>
) : BasicDialog(ctx) {

    private val binding by DialogViewBinding(DialogMensesRecordEditDateChooserBinding::class.java)

    /**
     * Stays null until setOnDateTimeChooseListener is called; without a listener, confirm only
     * dismisses.
     */
    private var listener: OnDateTimeChooseListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.run {
            // Sets the width to 80% of the screen width, for example 1080 px gives 864. The cast
            // assumes the container sits in a ConstraintLayout.
            clContainer.layoutParams = clContainer.layoutParams.apply {
                this as ConstraintLayout.LayoutParams
                width = (AppUtils.getScreenWidth(context) * .8f).toInt()
            }

            wvDate.setStyle(WheelView.WheelViewStyle().apply {
                // A zoom of 1 and equal text sizes keep the selected row the same size as the
                // others.
                selectedTextZoom = 1f
                textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                selectedTextSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                textColor = AppUtils.getColorById(wvDate.context, R.color.text_gray_color)
                selectedTextColor = AppUtils.getColorById(wvDate.context, R.color.text_primary_color)
                holoBorderColor = Color.TRANSPARENT
                backgroundColor = Color.TRANSPARENT
            })
            wvDate.setLoop(false)
            // Shows three rows at a time, one on each side of the selection.
            wvDate.setWheelSize(3)

            wvDate.setWheelData(dataSource)
            wvDate.setWheelAdapter(getWheelAdapter())
            wvDate.setSelection(dataSource.size - 1)

            imgClose.setOnScaleEffectClick {
                dismiss()
            }
            imgSure.setOnScaleEffectClick {
                // Sends the selected entry's text, not a parsed date.
                listener?.onDateTimeChoose(wvDate.selectionItem.toString())
                dismiss()
            }
        }
    }

    /**
     * Formats year, 1-based month and day with app_date_full_expression, then looks for an exact
     * string match in dataSource. If nothing matches, the last entry is selected. Returns the
     * dialog so calls can be chained.
     */
    fun setSelectedDate(dateTime: DateTime): MensesRecordEditDateChooserDialog {
        val expr = context.resources.getString(
            R.string.app_date_full_expression,
            dateTime.year,
            dateTime.monthOfYear,
            dateTime.dayOfMonth,
        )
        val index = dataSource.indexOfFirst { it == expr }
        binding.wvDate.setSelection(if (index > -1) index else dataSource.size - 1)
        return this
    }

    /**
     * Replaces any earlier listener and returns the dialog for chaining.
     */
    fun setOnDateTimeChooseListener(listener: OnDateTimeChooseListener) = this.also {
        this.listener = listener
    }

    /**
     * Each row is a TextView, reused from convertView when one is passed in. The lazy fields are
     * computed once, on the first bind.
     */
    private fun getWheelAdapter() = object : BaseWheelAdapter<String>() {
        private val itemViewHeight by lazy {
            DensityUtils.toPxDimensionSize(R.dimen.dp_45)
        }
        private val textPrimaryColor by lazy {
            AppUtils.getColorById(context, R.color.text_primary_color)
        }

        override fun bindView(position: Int, convertView: View?, parent: ViewGroup?): View {
            return (convertView ?: TextView(context)).apply {
                // Assumes any recycled view is a TextView made by this adapter.
                this as TextView
                text = dataSource[position]
                setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_14))
                setTextColor(textPrimaryColor)
                gravity = Gravity.CENTER
                // Sets both the TextView and View minimum heights, so each row is at least dp_45
                // tall.
                minHeight = itemViewHeight
                minimumHeight = itemViewHeight
            }
        }
    }

    fun interface OnDateTimeChooseListener {
        fun onDateTimeChoose(dateTime: String)
    }
}
