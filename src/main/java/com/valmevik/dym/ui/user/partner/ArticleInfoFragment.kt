package com.valmevik.dym.ui.user.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.data.http.user.InteractExtraDataInfo
import com.valmevik.dym.ui.common.widget.compose.PageContentView

class ArticleInfoFragment : BaseDialogFragment() {

    companion object {
        @JvmField
        val TAG = ArticleInfoFragment::class.simpleName

        @JvmStatic
        fun newInstance(info: InteractExtraDataInfo.ArticleSearchResultItemInfo) =
            ArticleInfoFragment().apply {
                // The key must match the one read in articleInfo.
                arguments = bundleOf(
                    "article_info" to info,
                )
            }
    }

    private val articleInfo by lazy {
        // Read once on first use; may be null, so title and id are passed on as nullable.
        requireArguments().getParcelable<InteractExtraDataInfo.ArticleSearchResultItemInfo>("article_info")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Dispose the composition with the fragment's view lifecycle, so it lives as long as the
        // dialog's view and not just while attached to a window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ShowPageContentView()
        }
    }

    override fun onStart() {
        super.onStart()
        // Clear the window background so only the Compose content shows; the dialog exists by
        // onStart, so the window is available here.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(R.style.ActionSheetAnimation)
    }

    @Composable
    private fun ShowPageContentView() = PageContentView(
        backgroundColor = Color.Transparent
    ) { paddings ->
        Box(
            Modifier
                .padding(paddings)
                .fillMaxSize()
                // Click outside the content closes the dialog, without ripple
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Allows state loss so a tap after state is saved does not throw.
                        dismissAllowingStateLoss()
                    }
                },
            contentAlignment = Alignment.BottomCenter
        ) {
            // Holds a percentage reported by DataContentView; 50 becomes progress 0.5.
            val heightRatio = remember {
                mutableStateOf(0)
            }
            ContentView(
                progress = heightRatio.value / 100f,
                content = {
                    DataContentView(articleInfo?.title, articleInfo?.id) {
                        heightRatio.value = it
                    }
                },
                onClose = {
                    AnalyticsTracker.singleton().trackClickCloseAnswerContent()
                    dismissAllowingStateLoss()
                },
            )
        }
    }
}
