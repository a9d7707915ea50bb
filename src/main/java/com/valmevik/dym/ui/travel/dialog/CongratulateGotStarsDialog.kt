package com.valmevik.dym.ui.travel.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.telvilia.framework.utils.app.HiLogger

class CongratulateGotStarsDialog : BaseDialogFragment() {

    /**
     * Read lazily on first access. requireArguments() throws if no arguments were set; show()
     * always sets them, and a missing key gives 0.
     */
    private val starNums by lazy {
        requireArguments().getInt(ARG_KEY_STAR_NUMS, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val systemUiController = rememberSystemUiController()
                val bottomNavigatorColor = colorResource(id = R.color.color_bottom_navigator)
                ProvideWindowInsets {
                    // SideEffect runs after every successful recomposition, so the bar colours are
                    // applied again each time.
                    SideEffect {
                        systemUiController.setStatusBarColor(Color.Transparent)
                        systemUiController.setNavigationBarColor(
                            color = bottomNavigatorColor, darkIcons = false
                        )
                    }
                    // On close, the event is tracked before dismissing. The state-loss variant
                    // avoids an exception if state was already saved.
                    PageContentView(starNums) {
                        AnalyticsTracker.singleton().trackSpaceTravelStarCoinRewardDialog()
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    companion object {

        const val ARG_KEY_STAR_NUMS = "star_nums"

        fun show(activity: FragmentActivity, starNums: Int?) {
            try {
                val fragment =
                    activity.supportFragmentManager.findFragmentByTag("CongratulateGotStarsDialog")
                // An instance already under this tag is removed synchronously before a new one is
                // shown, so only one stays on screen.
                if (fragment is CongratulateGotStarsDialog) {
                    activity.supportFragmentManager
                        .beginTransaction()
                        .let {
                            try {
                                it.remove(fragment)
                                it.commitNow()
                            } catch (e: Exception) {
                                it.commitNowAllowingStateLoss()
                                HiLogger.singleton().printStackTrace(e)
                            }
                        }
                }

                val dialog = CongratulateGotStarsDialog()
                // A null count is stored as 0.
                dialog.arguments = bundleOf(ARG_KEY_STAR_NUMS to (starNums ?: 0))
                dialog.show(activity.supportFragmentManager, "CongratulateGotStarsDialog")
            } catch (e: Exception) {
                HiLogger.singleton()
                    .printStackTrace(e)
            }
        }
    }
}
