/*
 * Shows a bottom-anchored dialog fragment for picking a height from a looping wheel of values 140
 * to 200. The wheel starts at a height passed in as a string argument. Each wheel selection stores
 * the value and reports it through onStatureValueChanged. The confirm button reports the stored
 * value again and dismisses, while the close button dismisses without reporting. After the first
 * layout pass the container's measured height goes to onShownListener, and onDismissListener fires
 * when the view is destroyed.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.os.bundleOf
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.databinding.DialogStatureInputChooseBinding
import com.valmevik.dym.utils.base.CommonUtils
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.wx.wheelview.widget.WheelView

/**
 * 身高选择弹窗
 */
class StatureInputChooseDialog : BaseDialogFragment(),
    ViewTreeObserver.OnGlobalLayoutListener {

    companion object {

        @JvmField
        val TAG = StatureInputChooseDialog::class.simpleName

        /**
         * The callbacks are set on the returned instance by the caller; this factory only stores
         * the starting height under "default_height", and a null height is stored as null.
         */
        @JvmStatic
        fun newInstance(defaultHeight: String?): StatureInputChooseDialog =
            StatureInputChooseDialog().apply {
                arguments = bundleOf(
                    "default_height" to defaultHeight
                )
            }
    }

    private val binding: DialogStatureInputChooseBinding
            by FragmentViewBinding(DialogStatureInputChooseBinding::class.java, this)

    /**
     * Holds the strings "140" through "200" inclusive, 61 entries; wheel positions index straight
     * into this list.
     */
    private val dataSource by lazy {
        (140..200).map { it.toString() }.toMutableList()
    }

    private var selectedValue = "160"

    /**
     * Read once on first access; a missing or null "default_height" falls back to "160".
     * requireArguments throws if the fragment was created without arguments.
     */
    private val defaultHeight by lazy {
        requireArguments().getString("default_height") ?: selectedValue
    }

    var onStatureValueChanged: ((String) -> Unit)? = null

    var onShownListener: ((Int) -> Unit)? = null

    var onDismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Set before the wheel is configured so the initial selection below uses the caller's
        // height.
        selectedValue = defaultHeight
        binding.run {
            wvStature.run {
                val style = WheelView.WheelViewStyle().apply {
                    selectedTextZoom = 1F
                    textSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                    selectedTextSize = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.sp_16))
                    textColor = AppUtils.getColorById(context, R.color.text_gray_color)
                    selectedTextColor = AppUtils.getColorById(context, R.color.text_primary_color)
                    holoBorderColor = Color.TRANSPARENT
                    backgroundColor = Color.TRANSPARENT
                }
                setStyle(style)
                setWheelAdapter(CommonUtils.getDataPickerAdapter(requireContext(), dataSource))
                setLoop(true)
                setWheelSize(3)
                setWheelData(dataSource)
                // A value not in the list, such as "210" or "165cm", gives indexOf -1, which
                // becomes 0 and shows "140"; selectedValue keeps the unmatched string until the
                // wheel reports a selection.
                setSelection(dataSource.indexOf(selectedValue).coerceAtLeast(0))
                setOnWheelItemSelectedListener { position, _ ->
                    onWheelItemSelected(position)
                }
            }
            imgClose.setOnSingleTapListener {
                dismissAllowingStateLoss()
            }
            imgSure.setOnSingleTapListener {
                onStatureValueChanged?.invoke(selectedValue)
                dismissAllowingStateLoss()
            }
            // Registered on each view creation; onGlobalLayout removes it on its first call, so
            // onShownListener fires once per created view.
            binding.clInputContainer.viewTreeObserver.addOnGlobalLayoutListener(this@StatureInputChooseDialog)
        }
        return binding.root
    }

    override fun onGlobalLayout() {
        // Removed before reporting, since global layout callbacks repeat on every later layout
        // pass.
        binding.clInputContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
        onShownListener?.invoke(binding.clInputContainer.measuredHeight)
    }

    private fun onWheelItemSelected(position: Int) {
        // Position comes from the wheel and must fall within 0 to 60 for this lookup.
        val value = dataSource[position]
        selectedValue = value
        onStatureValueChanged?.invoke(value)
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        if (dialogWindow != null) {
            val params = dialog?.window?.attributes
            params?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            dialogWindow.attributes = params
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(R.style.ActionSheetAnimation)
        dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }

    override fun onDestroyView() {
        // Runs on any teardown of the view, whichever button closed it, and passes the current
        // dialog, which may be null, before the base class cleans up.
        onDismissListener?.onDismiss(dialog)
        super.onDestroyView()
    }
}
