package com.valmevik.dym.ui.travel.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.core.uim.BaseViewModel
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.showToastMessage

class ExchangeDialog : BaseDialogFragment() {

    /**
     * Scoped to this dialog fragment and passed to the repository call.
     */
    private val viewModel: BaseViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PageContentView(onExchangeClick = {
                    getGift(it)
                }) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun getGift(text: String) {
        // Only the empty string is rejected locally. Whitespace-only input is still sent.
        if (text.isEmpty()) {
            showToastMessage("请输入蜜语")
            return
        }
        showLoadingDialog("正在提交...", false)
        TravelApiRepo.analyseSharePwd(viewModel, text) {
            // The loading dialog is dismissed before branching, so it closes on success and
            // failure alike.
            dismissLoadingDialog()
            when (it) {
                is ApiCallback.Success -> {
                    AnalyticsTracker.singleton().trackExchangeSuccess()
                    // This dialog is dismissed only through startDestinationCallback, once
                    // navigation to the gift dialog starts.
                    navigateForwardWithCallback("/travel/received_friend_gift_dialog", {
                        withTransition(R.anim.fade_in, 0)
                        withFlags(0x10400000)
                    }, startDestinationCallback = {
                        dismissAllowingStateLoss()
                    })
                }
                else -> {
                    // Any non-success result shows its message and keeps the dialog open so the
                    // user can retry.
                    showToastMessage(it.message)
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun showDialog(activity: FragmentActivity) {
            try {
                val fragment =
                    activity.supportFragmentManager.findFragmentByTag("ExchangeDialog")
                // A dialog already under this tag is removed first so that showDialog() never
                // stacks two of them.
                if (fragment is ExchangeDialog) {
                    activity.supportFragmentManager
                        .beginTransaction()
                        .let {
                            try {
                                it.remove(fragment)
                                it.commitNow()
                            } catch (e: Exception) {
                                // If commitNow() throws, the removal is retried with the
                                // state-loss commit and the error is logged.
                                it.commitNowAllowingStateLoss()
                                HiLogger.singleton().printStackTrace(e)
                            }
                        }
                }

                val dialog = ExchangeDialog()
                dialog.show(activity.supportFragmentManager, "ExchangeDialog")
            } catch (e: Exception) {
                HiLogger.singleton()
                    .printStackTrace(e)
            }
        }
    }
}
