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
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.ui.common.widget.compose.PageContentView

class VipDisabledFragment : BaseDialogFragment() {

    private var mOnDismissListener: OnDismissListener? = null

    /**
     * Holds a single listener. A later call replaces the earlier one.
     */
    fun setOnDismissListener(listener: OnDismissListener){
        mOnDismissListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // Keeps the composition until the view tree's lifecycle is destroyed, rather than
        // disposing it on detach.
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

    /**
     * The listener is notified before the base dismissal runs.
     */
    override fun dismiss() {
        mOnDismissListener?.onDismiss()
        super.dismiss()
    }

    private fun gotoVipCenterActivity() {
        navigateForward("/app/vip_center")
    }

    interface OnDismissListener {
        fun onDismiss()
    }


    companion object {
        @JvmStatic
        val TAG: String = VipDisabledFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): VipDisabledFragment = VipDisabledFragment()
    }


}
