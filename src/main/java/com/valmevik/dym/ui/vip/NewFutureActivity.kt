package com.valmevik.dym.ui.vip

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.view.WindowCompat
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.IncForDefaultDataLoadFailedWithButtonBinding
import com.valmevik.dym.databinding.IncForDefaultDataLoadingBinding
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.uim.vip.NewFutureViewModel
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.showToastMessage

class NewFutureActivity : BaseActivity() {

    private val viewModel by viewModels<NewFutureViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draws edge to edge; the padding PageContentView passes in (applied below) keeps content
        // clear of the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            ShowContentView()
        }
    }

    @Composable
    private fun ShowContentView() {
        PageContentView {
            ContentView(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                onBack = ::goBackToHistory,
                onRequestQuickDev = ::showQuickDevTap
            ) {
                val pageLoadState by viewModel.pageLoadState
                val newFutureInfo by viewModel.newFutureInfo
                val isNewFutureSubmit by viewModel.isNewFutureSubmit

                // Keyed on Unit, so the fetch runs once when this content enters composition, not
                // on every recomposition caused by the state reads above.
                LaunchedEffect(Unit) {
                    getAppNewFutureInfo()
                }

                // Every state other than Loading and Failed shows the choices, using a fallback
                // title and an empty option list while the info is null.
                when (pageLoadState) {
                    LoaderState.Loading -> LoadingView(Modifier.fillMaxSize())
                    LoaderState.Failed -> ErrorView(Modifier.fillMaxSize())
                    else -> NewFutureChoiceContentView(
                        modifier = Modifier.fillMaxSize(),
                        title = newFutureInfo?.title
                            ?: "亲爱的棉崽，下面的功能规划中，你最喜欢哪一个呢？",
                        choices = newFutureInfo?.surveyOptions.orEmpty(),
                        isNewFutureSubmit = isNewFutureSubmit,
                        onChooseNewFuture = { viewModel.chooseNewFuture(it) },
                        onSubmitNewFuture = ::submitNewFutureChoice
                    )
                }
            }
        }
    }

    @Composable
    private fun LoadingView(modifier: Modifier) {
        AndroidViewBinding(
            factory = IncForDefaultDataLoadingBinding::inflate,
            modifier = modifier
        )
    }

    @Composable
    private fun ErrorView(modifier: Modifier) {
        AndroidViewBinding(
            factory = { inflater, parent, attachToParent ->
                IncForDefaultDataLoadFailedWithButtonBinding.inflate(inflater, parent, attachToParent)
                    .apply {
                        // Reload reuses the same fetch, so a failure again only toasts and leaves
                        // the page state to the view model.
                        btnReload.setOnSingleTapListener {
                            getAppNewFutureInfo()
                        }
                    }
            },
            modifier = modifier
        )
    }

    private fun showQuickDevTap() {
        AnalyticsTracker.singleton().trackClickQuickDevApp()
        showToastMessage("程序员大大已收到你的催更提醒，正在秃头加班中..")
    }

    private fun getAppNewFutureInfo() {
        viewModel.getAppNewFutureInfo { success, message ->
            if (!success) {
                showToastMessage(message)
            }
        }
    }

    private fun submitNewFutureChoice() {
        // Already submitted: only show the reminder toast
        if (viewModel.isNewFutureSubmitValue) {
            showQuickDevTap()
            return
        }

        // Tracked only for a real submission, never for repeat taps after submitting.
        AnalyticsTracker.singleton().trackChooseNewFutureSubmit()

        showLoadingDialog("正在提交...")
        // The callback must run on both outcomes, or the loading dialog stays open.
        viewModel.submitNewFutureChoices { success, message ->
            dismissLoadingDialog()

            if (!success) {
                showToastMessage(message)
            } else {
                showToastMessage("宝，收到你的建议，我们越来越好")
                // The page closes only on success; on failure it stays open so the user can submit
                // again.
                goBackToHistory()
            }
        }
    }
}
