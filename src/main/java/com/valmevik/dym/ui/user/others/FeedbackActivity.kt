/*
 * Shows the feedback page in Compose and sends what the user types. Each edit in the editor is
 * copied into the view model's feedbackContent. Submitting logs an analytics event, shows a
 * loading dialog and calls feedback, whose callback closes the dialog, shows the returned message
 * as a toast and leaves the page only when the result is true.
 */
package com.valmevik.dym.ui.user.others

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.uim.user.others.FeedbackViewModel
import com.telvilia.framework.utils.view.showToastMessage

/**
 * 设置 -> 意见反馈
 */
class FeedbackActivity : BaseActivity() {

    private val feedbackViewModel: FeedbackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window lets content draw behind the system bars, and the paddingValues from
        // PageContentView are applied to ContentView as padding below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { ShowPageContentView() }
    }

    @Composable
    private fun ShowPageContentView() {
        PageContentView { paddingValues ->
            ContentView(
                modifier = Modifier.padding(paddingValues),
                titleBar = { TitleBar({ goBackToHistory() }) },
                content = {
                    EditorAreaView(
                        Modifier.align(Alignment.CenterHorizontally),
                        { feedbackViewModel.feedbackContent.set(it) }
                    )
                }
            ) {
                submitFeedback()
            }
        }
    }

    private fun submitFeedback() {
        AnalyticsTracker.singleton().trackSettingsClickSubmitFeedback()

        showLoadingDialog(R.string.activity_feedback_content_submit_doing)
        // The dialog is dismissed for either result; on failure the page stays open, so the user
        // can submit again without retyping.
        feedbackViewModel.feedback { result, message ->
            dismissLoadingDialog()

            showToastMessage(message)
            if (result) {
                goBackToHistory()
            }
        }
    }
}
