/*
 * Shows a titled wheel picker over a list of strings passed through the route and returns the
 * chosen item as an integer result. onCreate injects the title, list and start index, styles the
 * wheel, and wires the close and confirm buttons. The local adapter draws each entry as a centred
 * TextView. Confirming reads the wheel's current selection and does not use onItemSelected.
 */
package com.valmevik.dym.ui.settings

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hi.dhl.binding.databind
import com.valmevik.dym.R
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityPropertyPickerBinding
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setSystemBarProperties
import com.wx.wheelview.adapter.BaseWheelAdapter
import com.wx.wheelview.widget.WheelView
import java.util.ArrayList

class PropertyPickerActivity : BaseActivity(), WheelView.OnWheelItemSelectedListener<String> {
    private val binder: ActivityPropertyPickerBinding by databind(R.layout.activity_property_picker)

    override val backEventAnimResourceIds: Pair<Int, Int> get() = R.anim.fade_in to R.anim.fade_out

    @JvmField
    var mDataSource: ArrayList<String>? = null

    @JvmField
    var mInitSection = 0

    @JvmField
    var mChoiceTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置状态栏颜色为透明
        setSystemBarProperties(
            android.R.color.transparent, false,
            R.color.purple_700
        )
        // Fills mChoiceTitle, mDataSource and mInitSection, which are read just below.
        Router.inject(this)
        val colorId = AppUtils.getColorById(this, R.color.text_primary_color)
        title = ""
        binder.tvTitle.text = mChoiceTitle
        binder.wvProperty.run wv@{
            this.setStyle(WheelView.WheelViewStyle().apply {
                // A zoom of 1 and equal sizes keep the selected row the same size as the others,
                // so only its colour differs.
                selectedTextZoom = 1f
                textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                selectedTextSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                textColor = AppUtils.getColorById(this@PropertyPickerActivity, R.color.text_gray_color)
                selectedTextColor = colorId
                backgroundColor = Color.TRANSPARENT
            })
            this.setWheelAdapter(getWheelAdapter())
            // Loops through the list and shows three rows. The wheel starts at mInitSection, so
            // the index should fall within mDataSource.
            this.setLoop(true)
            this.setWheelSize(3)
            setWheelData(mDataSource)
            setSelection(mInitSection)
            setOnWheelItemSelectedListener(this@PropertyPickerActivity)
        }
        binder.imgClose.setOnScaleEffectClick { this.goBackToHistory() }
        binder.imgSure.setOnScaleEffectClick { this.submitData() }
    }

    private fun getWheelAdapter(): BaseWheelAdapter<String> = object : BaseWheelAdapter<String>() {
        private val itemMiniHeight by lazy { DensityUtils.toPxDimensionSize(R.dimen.dp_45) }

        override fun bindView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Recycled views are reused as TextViews and new ones are created otherwise. Both
            // minimum heights are set so every row is at least dp_45 tall.
            return ((convertView ?: TextView(this@PropertyPickerActivity)) as TextView).also {
                it.text = getItem(position).toString()
                it.gravity = Gravity.CENTER
                it.minHeight = itemMiniHeight
                it.minimumHeight = itemMiniHeight
            }
        }
    }

    override fun onItemSelected(position: Int, item: String?) {
    }

    private fun submitData() {
        // Each item must parse as an integer. A selected "12" puts 12 in the data extra, and a
        // non-numeric item throws NumberFormatException.
        goBackToHistory(RESULT_OK, Intent().also {
            it.putExtra("data", binder.wvProperty.selectionItem.toString().toInt())
        })
    }
}
