/*
 * Shows a dialog where the user picks a stature from a looping wheel of whole values from 140 to
 * 200. The single shared state is selectedValue. Scrolling the wheel updates it. So does the
 * weight/BMI child dialog, which also moves the wheel. Both the submit button and the close icon
 * pass it to onStatureValueChanged and then dismiss.
 */
package com.valmevik.dym.ui.main.record.weight

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.databinding.FragmentStatureInputBinding
import com.valmevik.dym.utils.base.CommonUtils
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.wx.wheelview.widget.WheelView
import java.math.BigDecimal

/**
 * 身高输入弹窗
 */
class StatureInputFragment : BaseDialogFragment() {

    private val binding by FragmentViewBinding(FragmentStatureInputBinding::class.java, this)

    /**
     * Called with the chosen stature when the dialog is submitted or closed; if no listener is
     * set, nothing is reported.
     */
    var onStatureValueChanged: ((height: BigDecimal) -> Unit)? = null // 身高改变

    /**
     * Always holds text that BigDecimal can parse: this start value, a wheel entry, or an integer
     * string from the BMI dialog.
     */
    private var selectedValue = "155"
    /**
     * 61 entries, "140" to "200". The same list feeds the adapter, the wheel data and every
     * indexOf lookup, so positions agree across them.
     */
    private val statureDataSource by lazy { (140..200).map { it.toString() }.toMutableList() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.apply {
        // Selected and unselected rows use the same size and zoom 1, so only the colour marks the
        // selection.
        wvStature.setStyle(WheelView.WheelViewStyle().apply {
            selectedTextZoom = 1f
            textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_29))
            selectedTextSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_29))
            textColor = AppUtils.getColorById(wvStature.context, R.color.text_gray_color)
            selectedTextColor = AppUtils.getColorById(wvStature.context, R.color.text_primary_color)
            holoBorderColor = Color.TRANSPARENT
            backgroundColor = Color.TRANSPARENT
        })
        wvStature.setWheelAdapter(
            CommonUtils.getDataPickerAdapter(requireContext(), statureDataSource) { position, view ->
                val itemViewHeight by lazy { DensityUtils.toPxDimensionSize(R.dimen.dp_46) }
                val textPrimaryColor by lazy { AppUtils.getColorById(requireContext(), R.color.text_primary_color) }
                // Reuses the recycled row view when one is passed in and creates a TextView
                // otherwise; the cast expects every row view to be a TextView.
                val itemView =
                    ((view ?: TextView(requireContext())) as TextView).apply {
                        text = statureDataSource[position]
                        gravity = Gravity.CENTER
                        minHeight = itemViewHeight
                        minimumHeight = itemViewHeight
                        setTextColor(textPrimaryColor)
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_29))
                        typeface = AppGlobalConfig.getNumberFontTypeface(requireContext())
                    }
                itemView
            }
        )
        wvStature.setLoop(true)
        wvStature.setWheelSize(3)
        wvStature.setWheelData(statureDataSource)
        // indexOf gives -1 for a value outside the list, such as "139", so the wheel then starts
        // at position 0, which is "140".
        val selectedPosition = statureDataSource.indexOf(selectedValue).let { if (it < 0) 0 else it }
        wvStature.setSelection(selectedPosition)
        // Reads the wheel's current item, which is a String because the wheel data is the string
        // list.
        wvStature.setOnWheelItemSelectedListener { _, _ ->
            selectedValue = wvStature.selectionItem as String
        }
        // 身体质量指数
        tvBmiIntro.apply {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            setOnSingleTapListener { showWeightBMIInputDialog() }
        }
        tvWeightUnit.typeface = AppGlobalConfig.getNumberFontTypeface(requireContext())
        btnSubmit.setOnSingleTapListener { submitData() }
        // Closing does not discard the choice; it submits the current value just like the button.
        imgClose.setOnSingleTapListener { submitData() }
    }.root

    /**
     * Uses TAG so this dialog is always shown under the same tag.
     */
    fun show(fragmentManager: FragmentManager) = super.show(fragmentManager, TAG)

    /** 体重= Weight input dialogue */
    private fun showWeightBMIInputDialog() {
        AnalyticsTracker.singleton().trackClickRecordWeightBMI()
        // Reuses a child dialog already attached under its tag; the callback is only wired when a
        // new one is created here.
        var dialog = childFragmentManager.findFragmentByTag(WeightBMIFragment.TAG) as? WeightBMIFragment
        if (dialog == null) {
            dialog = WeightBMIFragment.newInstance(45000.toString(), "1")
            dialog.onWeightBMIChanged = { _, stature ->
                if (stature >= BigDecimal.valueOf(50.0)) {
                    selectedValue = stature.toInt().toString()
                    binding.wvStature.setSelection(statureDataSource.indexOf(selectedValue).let { if (it < 0) 0 else it })
                }
            }
        }
        dialog.show(childFragmentManager)
    }

    /** Submit stature data (complete input) */
    private fun submitData() {
        // The listener is called before dismissing, so it still runs while the fragment is
        // attached.
        onCallbackData()
        dismissAllowingStateLoss()
    }

    private fun onCallbackData() {
        onStatureValueChanged?.invoke(BigDecimal(selectedValue))
    }

    companion object {
        @kotlin.jvm.JvmField
        val TAG = StatureInputFragment::class.simpleName

        @JvmStatic
        fun newInstance() = StatureInputFragment()
    }
}
