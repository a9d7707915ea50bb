package com.valmevik.dym.ui.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.ui.common.widget.compose.PageContentView

/**
 * 保护模式使用教程
 */
class ProtectionModeUsageDialog : BaseDialogFragment() {

    var onDismiss: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Dispose the composition when the fragment's view lifecycle is destroyed, not when
            // the view detaches, so state survives a detach and reattach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ShowContentView()
            }
        }
    }

    @Composable
    private fun ShowContentView() {
        PageContentView(backgroundColor = Color.Transparent) { paddingValues ->
            ContentView(
                Modifier.padding(paddingValues),
                onClose = {
                    dismissAllowingStateLoss()
                },
                onClickGoOpen = {
                    AnalyticsTracker.singleton().trackClickPageGuide(6)
                    AnalyticsTracker.singleton().trackFirstTimeCloseAlertDialog(0)
                    navigateForward("/app/user_central")
                    dismissAllowingStateLoss()
                },
                onClickGoUsageIntro = {
                    AnalyticsTracker.singleton().trackFirstTimeCloseAlertDialog(1)
                    dismissAllowingStateLoss()
                }
            )
        }
    }

    /**
     * Every close path, button or system, ends here, so the callback fires once per dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismiss?.invoke()
        super.onDismiss(dialog)
    }

    companion object {
        const val TAG = "ProtectionModeUsageDialog"

        @JvmStatic
        fun newInstance(): ProtectionModeUsageDialog {
            return ProtectionModeUsageDialog()
        }
    }
}
