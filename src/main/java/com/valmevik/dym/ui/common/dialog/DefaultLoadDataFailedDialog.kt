package com.valmevik.dym.ui.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.FragmentManager
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseDialogFragment

class DefaultLoadDataFailedDialog : BaseDialogFragment() {

    companion object {
        @JvmField
        val TAG = DefaultLoadDataFailedDialog::class.simpleName

        @JvmStatic
        fun newInstance() = DefaultLoadDataFailedDialog()
    }

    var onGiveUp: (() -> Unit)? = null
    var onReloadData: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // Dispose the composition with the fragment's view lifecycle, so it is torn down with the
        // fragment's view rather than with the window attachment.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent { ContentView() }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only from onStart, so this bottom placement and the action
        // sheet animation are applied here.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setWindowAnimations(com.valmevik.dym.R.style.ActionSheetAnimation)
    }

    @Composable
    private fun ContentView() {
        val systemUiController = rememberSystemUiController()
        val bottomNavBgColor = colorResource(R.color.color_bottom_navigator)
        ProvideWindowInsets {
            // SideEffect runs after every successful recomposition, so the bar colours are set
            // again on each one.
            SideEffect {
                systemUiController.apply {
                    setSystemBarsColor(Color.Transparent)
                    setNavigationBarColor(bottomNavBgColor)
                }
            }
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                bottomBar = {},
                backgroundColor = Color.Transparent
            ) {
                // Both buttons dismiss first and then call their callback; if the callback is
                // null, the button only dismisses.
                DialogContentView(
                    modifier = Modifier.padding(it),
                    message = "数据加载失败，请重新加载",
                    onGiveUp = {
                        dismissAllowingStateLoss()
                        onGiveUp?.invoke()
                    }, onRetry = {
                        dismissAllowingStateLoss()
                        onReloadData?.invoke()
                    })
            }
        }
    }

    /**
     * Shows the dialog under TAG.
     */
    fun show(fm: FragmentManager) {
        super.show(fm, TAG)
    }

}
