/*
 * Shows a dialog-style picker with a looping three-row wheel of strings and returns the leading
 * number of the chosen item. Router.inject fills mChoiceTitle, mDataSource and mInitSection from
 * intent extras, so it has to run before onCreate reads them. Taps on the outer container or the
 * close icon finish the page without a result. Confirming finishes with RESULT_OK and an Int extra
 * "data".
 */
package com.valmevik.dym.ui.settings.others

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityPropertyPickerBinding
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.DensityUtils
import com.wx.wheelview.adapter.BaseWheelAdapter
import com.wx.wheelview.widget.WheelView
import com.valmevik.dym.core.route.Router

class PropertyPickerActivity : BaseActivity(), WheelView.OnWheelItemSelectedListener<String> {

    /**
     * Filled from the "title" extra by the injector and shown as the picker heading.
     */
    @JvmField
    var mChoiceTitle: String? = null

    /**
     * Wheel items come from the "dataSource" extra. Each item must start with digits for
     * submitData to parse it.
     */
    @JvmField
    var mDataSource: ArrayList<String>? = null

    /**
     * Initial wheel position comes from the "initSection" extra and stays 0 when that extra is
     * absent.
     */
    @JvmField
    var mInitSection: Int = 0

    private val pickerBinding: ActivityPropertyPickerBinding by ActivityDataBinding<ActivityPropertyPickerBinding>(
        this,
        R.layout.activity_property_picker
    )

    /**
     * Leaving the page uses fade animations instead of the default back animation.
     */
    override val backEventAnimResourceIds: Pair<Int, Int>
        get() = Pair(R.anim.fade_in, R.anim.fade_out)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            android.R.color.transparent,
            false,
            R.color.purple_700
        )
        // Must run before mChoiceTitle, mDataSource and mInitSection are read below.
        Router.inject(this)
        setFinishOnTouchOutside(true)

        val selectedTextColor = AppUtils.getColorById(this, R.color.text_primary_color)

        title = ""
        pickerBinding.tvTitle.text = mChoiceTitle

        val wvProperty = pickerBinding.wvProperty
        wvProperty.setStyle(WheelView.WheelViewStyle().apply {
            // Zoom 1f and equal text sizes keep the selected row the same size as the others; only
            // the colour marks the selection.
            selectedTextZoom = 1f
            textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
            selectedTextSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
            textColor = AppUtils.getColorById(this@PropertyPickerActivity, R.color.text_gray_color)
            this.selectedTextColor = selectedTextColor
            backgroundColor = Color.TRANSPARENT
        })
        wvProperty.setWheelAdapter(getWheelAdapter())
        // Loops the items and shows three rows at a time.
        wvProperty.setLoop(true)
        wvProperty.setWheelSize(3)
        wvProperty.setWheelData(mDataSource)
        wvProperty.setSelection(mInitSection)
        wvProperty.setOnWheelItemSelectedListener(this)

        // Taps on the outer container close the page. The inner clContent listener swallows taps
        // so that touching the content doesn't close it.
        pickerBinding.clContentContainer.setOnClickListener {
            goBackToHistory()
        }
        // Consumes taps on the content so they don't reach the container and close the page
        pickerBinding.clContent.setOnClickListener {
        }
        pickerBinding.imgClose.setOnScaleEffectClick {
            goBackToHistory()
        }
        pickerBinding.imgSure.setOnScaleEffectClick {
            submitData()
        }
    }

    /**
     * Reuses the recycled view when one is passed in and assumes it is a TextView; otherwise it
     * creates a new one.
     */
    private fun getWheelAdapter() = object : BaseWheelAdapter<String>() {

        // Lazy, so the dimension is resolved once at the first bind and then reused for every row.
        private val itemMiniHeight by lazy {
            DensityUtils.toPxDimensionSize(R.dimen.dp_45)
        }

        override fun bindView(
            pos: Int,
            v: View?,
            parent: ViewGroup?
        ): View {
            val view: TextView = if (v == null) {
                TextView(this@PropertyPickerActivity)
            } else v as TextView

            view.text = getItem(pos).toString()
            view.gravity = Gravity.CENTER
            // Sets both TextView's own minimum height and View's separate minimum height so the
            // row is at least dp_45 tall under either constraint.
            view.minHeight = itemMiniHeight
            view.minimumHeight = itemMiniHeight
            return view
        }
    }


    /**
     * Left empty: the selection is read from the wheel only when the user confirms.
     */
    override fun onItemSelected(position: Int, `object`: String?) {
    }

    private fun submitData() {
        // The regex keeps the leading digits of the selected item, so "170cm" becomes "170" and
        // then 170. An item that doesn't start with a digit is left unchanged, and toInt then
        // throws NumberFormatException.
        goBackToHistory(
            RESULT_OK, Intent()
                .putExtra(
                    "data",
                    pickerBinding.wvProperty.selectionItem.toString()
                        .replace("^(\\d+).+".toRegex(), "$1").toInt()
                )
        )
    }
}
