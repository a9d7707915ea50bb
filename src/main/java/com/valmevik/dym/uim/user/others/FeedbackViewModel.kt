/*
 * Holds the feedback text bound from the UI and submits it through AppApiRepo after two local
 * checks. Every outcome, including a rejected input, is reported through onResult as a success
 * flag with a message.
 */
package com.valmevik.dym.uim.user.others

import android.app.Application
import androidx.databinding.ObservableField
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.AppApiRepo
import com.valmevik.dym.core.uim.BaseObservableAndroidViewModel
import com.telvilia.api.resp.ApiCallback

/**
 * 意见反馈 ViewModel
 */
class FeedbackViewModel(
    app: Application
) : BaseObservableAndroidViewModel(app) {
    /**
     * 反馈内容
     */
    val feedbackContent = ObservableField<String>()

    /**
     * 提交反馈
     */
    fun feedback(onResult: (Boolean, String) -> Unit) {
        val content = feedbackContent.get()
        // Null and empty input are caught first, so the trim below never sees null.
        if (content.isNullOrEmpty()) {
            onResult.invoke(false, getApplication<Application>().resources.getString(R.string.activity_feedback_content_is_empty))
            return
        }
        // Only the trimmed length is checked. For example, "  abc   " trims to 3 characters and is
        // rejected, while accepted text is sent untrimmed.
        if (content.trim().length < 8) {
            onResult.invoke(false, getApplication<Application>().resources.getString(R.string.activity_feedback_content_not_enough))
            return
        }
        AppApiRepo.feedback(this, content) { result ->
            if (result is ApiCallback.Success) {
                onResult.invoke(true, getApplication<Application>().resources.getString(R.string.activity_feedback_content_submit_successful))
            } else {
                // On failure, the API message is forwarded, or an empty string if it is null.
                onResult.invoke(false, result.message.orEmpty())
            }
        }
    }
}
