package com.valmevik.dym.ui.main.record.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.ui.common.dialog.StatureInputChooseDialog
import com.valmevik.dym.uim.main.record.WeightBMIViewModel
import com.telvilia.framework.utils.app.HiLogger
import java.math.BigDecimal

class WeightBMIFragment : BaseDialogFragment() {

    companion object {

        @JvmField
        val TAG = WeightBMIFragment::class.simpleName

        @JvmStatic
        fun newInstance(weight: String, stature: String): WeightBMIFragment {
            val fragment = WeightBMIFragment()
            fragment.arguments = bundleOf(Pair("weight", weight), Pair("stature", stature))
            return fragment
        }

    }

    private val viewModel by viewModels<WeightBMIViewModel>()

    private val weight by lazy {
        // A missing "weight" argument becomes 0. A string that is not a number throws
        // NumberFormatException on first access, which happens in onViewCreated.
        BigDecimal.valueOf(requireArguments().getString("weight")?.toDouble() ?: 0.0)
    }

    private val stature by lazy {
        BigDecimal.valueOf(requireArguments().getString("stature")?.toDouble() ?: 0.0)
    }

    /**
     * 测量 体重/身高 变更
     */
    var onWeightBMIChanged: ((BigDecimal, BigDecimal) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle instead of window
            // detachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                PageContentView(
                    viewModel.bmiValue.value,
                    bottomInfo = {
                        BottomInfoView(
                            weight = viewModel.weight.value,
                            stature = viewModel.stature.value, onStatureEditClick = {
                                showStatureEditDialog()
                            })
                    }, onSaveClick = {
                        onSaveWeightBMIInfo()
                    }, onCloseClick = {
                        dismissAllowingStateLoss()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so the view model is reset to the argument values each
        // time, replacing any stature edited earlier.
        viewModel.weight.value = weight
        viewModel.stature.value = stature
        // Assigned after weight and stature so that BMIValue is read once both are set.
        viewModel.bmiValue.value = viewModel.BMIValue
    }

    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
    }

    private fun showStatureEditDialog() {
        AnalyticsTracker.singleton().trackClickRecordUserStature(1)
        val activity = requireActivity()
        val dialogTag = StatureInputChooseDialog.TAG
        try {
            activity.supportFragmentManager.run {
                // Removes any earlier stature dialog first, so only one exists under this tag.
                val dialogFragment = findFragmentByTag(dialogTag)
                if (dialogFragment != null && dialogFragment is StatureInputChooseDialog) {
                    val transaction = beginTransaction()
                    try {
                        transaction.remove(dialogFragment)
                        transaction.commitNow()
                    } catch (e: Exception) {
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
            }
            val statusEditDialog =
                StatureInputChooseDialog.newInstance(viewModel.stature.value.toString())
            statusEditDialog.setOnStatureValueChanged {
                // Empty or unparsable input is stored as zero stature.
                val statusWeight =
                    if (it.isEmpty()) BigDecimal.ZERO else it.toBigDecimalOrNull() ?: BigDecimal.ZERO
                viewModel.updateStature(statusWeight)
            }
            statusEditDialog.show(activity.supportFragmentManager, dialogTag)
        } catch (exception: Exception) {
            HiLogger.singleton().printStackTrace(exception)
        }
    }

    internal fun onSaveWeightBMIInfo() {
        // Passes weight and stature rather than the BMI. With no listener set, the dialog only
        // closes.
        onWeightBMIChanged?.invoke(viewModel.weight.value, viewModel.stature.value)
        dismissAllowingStateLoss()
    }

}
