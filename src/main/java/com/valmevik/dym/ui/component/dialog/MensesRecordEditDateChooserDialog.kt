/*
 * Shows a looping three-row wheel of the supplied date strings in a dialog that is 80% of the
 * screen wide, starting on the last entry. Tapping the confirm image passes the wheel's current
 * item, as a string, to the listener and then dismisses. Tapping the close image only dismisses.
 * The listener is held in a field that the confirm click reads when it fires, so it must be set
 * before the user confirms. setOnDateTimeChooseListener returns the dialog so that it can be
 * chained.
 */
package com.valmevik.dym.ui.component.dialog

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
 * 日期选择
 */
class MensesRecordEditDateChooserDialog(
    ctx: Context,
    private val dataSource: List<String>
) : BasicDialog(ctx) {

    /** 日期选择 */
    private var listener: OnDateTimeChooseListener? = null

    private val binder by DialogViewBinding(
        DialogMensesRecordEditDateChooserBinding::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder.clContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The width is taken from the screen rather than the layout. For example, a 1080 px
            // wide screen gives a container 864 px wide.
            width = (AppUtils.getScreenWidth(context) * 0.8f).toInt()
        }
        // 日期选择
        binder.wvDate.apply {
            // The normal and selected sizes are the same, and the zoom is 1, so the centred item
            // is marked out only by its colour.
            setStyle(
                WheelView.WheelViewStyle().apply {
                    selectedTextZoom = 1f
                    textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                    selectedTextSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                    textColor = AppUtils.getColorById(context, R.color.text_gray_color)
                    selectedTextColor = AppUtils.getColorById(context, R.color.text_primary_color)
                    holoBorderColor = Color.TRANSPARENT
                    backgroundColor = Color.TRANSPARENT
                }
            )
            // Looping lets the user scroll past the last entry back round to the first.
            setLoop(true)
            setWheelSize(3)
            setWheelData(dataSource)
            // wheelAdapter is a getter, so each read builds a fresh adapter object. It is read
            // only once here.
            setWheelAdapter(this@MensesRecordEditDateChooserDialog.wheelAdapter)
            // The wheel starts on the final entry of dataSource.
            setSelection(dataSource.size - 1)
        }
        // 关闭按钮
        binder.imgClose.setOnScaleEffectClick { dismiss() }
        // 确认
        binder.imgSure.setOnScaleEffectClick {
            // When no listener is set, the choice is dropped but the dialog still closes.
            listener?.onDateTimeChoose(binder.wvDate.selectionItem.toString())
            dismiss()
        }
    }

    fun setOnDateTimeChooseListener(listener: OnDateTimeChooseListener): MensesRecordEditDateChooserDialog {
        this.listener = listener
        return this
    }

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /** 日期选择回调 */
    interface OnDateTimeChooseListener {

        /** 日期选择回调 */
        fun onDateTimeChoose(dateTime: String)
    }

    /**
     * The adapter reads dataSource directly, so each position indexes the same list that
     * setWheelData received.
     */
    private val wheelAdapter
        get() = object : BaseWheelAdapter<String>() {

            // This is resolved once, on the first bind, and reused for every later row.
            private val itemViewHeight by lazy {
                DensityUtils.toPxDimensionSize(R.dimen.dp_45)
            }

            private val textPrimaryColor by lazy {
                AppUtils.getColorById(context, R.color.text_primary_color)
            }

            override fun bindView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // A recycled row is expected to be a TextView made by this adapter, because the
                // cast below depends on it.
                val targetConvertView = convertView ?: TextView(context)
                (targetConvertView as TextView).apply {
                    text = dataSource[position]
                    // The size is applied in raw pixels because toPxDimension already converts the
                    // sp resource.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_14))
                    setTextColor(textPrimaryColor)
                    gravity = Gravity.CENTER
                    // Both the TextView and View minimum heights are set, so each row is at least
                    // 45 dp tall.
                    minHeight = itemViewHeight
                    minimumHeight = itemViewHeight
                }
                return targetConvertView
            }
        }
}
