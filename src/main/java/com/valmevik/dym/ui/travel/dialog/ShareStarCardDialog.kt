package com.valmevik.dym.ui.travel.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.navigationBarsHeight
import com.google.accompanist.insets.statusBarsHeight
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.plugin.tencent.QQPlugin
import com.valmevik.dym.core.plugin.tencent.WechatPlugin
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.telvilia.framework.utils.app.HiLogger

class ShareStarCardDialog : BaseDialogFragment() {

    private val shareContent: String? by lazy {
        // Bundle.getString returns the default "" when the key is missing or holds null, so a null
        // passed to showDialog reads back as "".
        requireArguments().getString(SHARE_CONTENT,"")
    }

    companion object {
        const val SHARE_CONTENT = "share_content"

        @JvmStatic
        fun showDialog(activity: FragmentActivity,shareContent:String?) {
            // Any exception while replacing or showing the dialog, such as committing after the
            // activity saved its state, is logged here instead of propagating to the caller.
            try {
                // Remove a dialog that is already attached before showing a new one
                val fragment = activity.supportFragmentManager.findFragmentByTag("ShareStarCardDialog")
                if (fragment is ShareStarCardDialog) {
                    val ft = activity.supportFragmentManager.beginTransaction()
                    try {
                        // commitNow removes the old instance synchronously, so it is gone before
                        // the new one is added under the same tag.
                        ft.remove(fragment).commitNow()
                    } catch (e: Exception) {
                        // If the synchronous commit throws, the removal is retried while allowing
                        // state loss.
                        ft.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
                // The tag used by show must match the lookup above so that at most one instance is
                // attached at a time.
                ShareStarCardDialog().apply {
                    arguments = bundleOf(Pair(SHARE_CONTENT, shareContent))
                }.show(activity.supportFragmentManager, "ShareStarCardDialog")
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
        val context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ShowPageView(shareContent)
            }
        }
    }

    @Composable
    private fun ShowPageView(shareContent: String?) {
        val bottomNavigatorColor = colorResource(id = R.color.color_bottom_navigator)
        val systemUiController = rememberSystemUiController()
        ProvideWindowInsets {
            // SideEffect reapplies the bar colors after every successful recomposition.
            SideEffect {
                systemUiController.setStatusBarColor(
                    color = Color.Transparent
                )
                systemUiController.setNavigationBarColor(
                    color = bottomNavigatorColor,
                    darkIcons = false
                )
            }
            // The top and bottom spacers are the status and navigation bar heights and paint a
            // translucent black behind those bars. padding(it) keeps the content clear of them.
            Scaffold(
                backgroundColor = Color.Transparent,
                topBar = {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .statusBarsHeight()
                            .background(colorResource(id = R.color.alpha_40p_black))
                    )
                },
                bottomBar = {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .navigationBarsHeight()
                            .background(colorResource(id = R.color.alpha_40p_black))
                    )
                }
            ) {
                PageContentView(modifier = Modifier.padding(it), {
                    ShareTextContent(shareContent=shareContent ?: "")
                }, {
                    ImageButton("微信",R.mipmap.ic_for_share_wechat,{shareToWechat()})
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_58)))
                    ImageButton("QQ",R.mipmap.ic_for_share_qq,{
                        shareToQQ()
                    })
                }) {
                    CancelButton {
                        // Allowing state loss lets Cancel dismiss even after the activity has
                        // saved its state.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun shareToWechat() {
        // 0: WeChat
        AnalyticsTracker.singleton().trackSpaceTravelGivePrint(0)
        WechatPlugin.singleton().shareWithText(shareContent ?: "",getString(R.string.app_name),0)
        dismissAllowingStateLoss()
    }

    private fun shareToQQ() {
        // 1: QQ
        AnalyticsTracker.singleton().trackSpaceTravelGivePrint(1)
        QQPlugin.singleton().shareToQQWithText(requireActivity(),shareContent ?: "")
        dismissAllowingStateLoss()
    }

}
