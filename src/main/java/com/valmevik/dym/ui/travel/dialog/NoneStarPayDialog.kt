package com.valmevik.dym.ui.travel.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import com.valmevik.dym.R
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.telvilia.framework.utils.app.HiLogger

/**
 * 没剩余星星
 */
class NoneStarPayDialog : BaseDialogFragment() {

    companion object {

        @JvmStatic
        fun show(activity: FragmentActivity) {
            try {
                val tag = "NoneStarPayDialog"
                val dialog =
                    activity.supportFragmentManager.findFragmentByTag(tag) as? NoneStarPayDialog
                // Only one dialog may carry this tag, so an existing one is removed first.
                dialog?.let {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    try {
                        // commitNow throws once the host has saved its state. The same transaction
                        // is then committed allowing state loss.
                        transaction.remove(it).commitNow()
                    } catch (e: Exception) {
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
                NoneStarPayDialog().show(activity.supportFragmentManager, tag)
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The first callback opens the task page. The second closes the dialog.
                PageContentView(::gotoTravelTaskActivity, action = { dismissAllowingStateLoss() })
            }
        }
    }

    private fun gotoTravelTaskActivity() {
        navigateForwardWithCallback(
            path = "/travel/task",
            action = { postcard -> postcard.withTransition(R.anim.slide_in_bottom, 0) },
            fail = { postcard -> dismissAllowingStateLoss() })
    }
}
