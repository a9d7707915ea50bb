package com.valmevik.dym.ui.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.ui.common.widget.compose.PageContentView

class VipUseAlertFragment : BaseDialogFragment() {

    /**
     * Called from dismiss() with whether the vip center was entered.
     */
    var onDismiss: ((isEnterVip: Boolean) -> Unit)? = null

    private var isEnterVipCenter: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        setContent {
            PageContentView(backgroundColor = Color.Transparent) {
                ContentView(
                    modifier = Modifier
                        .padding(it)
                        .fillMaxSize(),
                    onClose = { dismissAllowingStateLoss() },
                    onJump = { gotoVipCenterActivity() }
                )
            }
        }
    }

    private fun gotoVipCenterActivity() {
        // Set before navigating, so a later dismiss reports entry and skips the give-up event.
        isEnterVipCenter = true
        AnalyticsTracker.singleton().trackEnterVipCenter(4)
        // The alert stays open until the route reports arrival, then closes itself.
        navigateForwardWithCallback(
            "/app/vip_center",
            onArrival = { dismissAllowingStateLoss() }
        )
    }

    /**
     * The base dismissal runs first. Then the give-up event is tracked only if the vip center was
     * not entered, and onDismiss receives that flag.
     */
    override fun dismiss() {
        super.dismiss()
        if (!isEnterVipCenter) {
            AnalyticsTracker.singleton()
                .trackGiveUpVipUseAlertDialog()
        }
        onDismiss?.invoke(isEnterVipCenter)
    }

    companion object {
        @JvmStatic
        val TAG: String = VipUseAlertFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): VipUseAlertFragment = VipUseAlertFragment()
    }

}
