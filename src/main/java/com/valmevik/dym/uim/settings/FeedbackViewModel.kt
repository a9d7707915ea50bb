/*
 * Checks the feedback text bound from the screen and submits it through AppApiRepo. Every outcome
 * is reported through one callback with a message.
 */
package com.valmevik.dym.uim.settings

import android.app.Application

import androidx.databinding.ObservableField

import com.valmevik.dym.R
import com.valmevik.dym.api.repo.AppApiRepo
import com.valmevik.dym.core.uim.BaseObservableAndroidViewModel

class FeedbackViewModel(app: Application) : BaseObservableAndroidViewModel(app) {

    private val feedbackContent = ObservableField<String>()
    fun getFeedbackContent(): ObservableField<String> {
        return feedbackContent
    }

    fun feedback(onResult: (Boolean, String) -> Unit) {

        // A null field becomes an empty string here, so it fails the first check.
        val content = feedbackContent.get().orEmpty()

        if (content.isEmpty()) {
            onResult(false, resources.getString(R.string.activity_feedback_content_is_empty))
            return
        }

        // Length is measured after trimming, so three letters padded with spaces still fail. The
        // untrimmed text is what gets sent.
        if (content.trim().length < 8) {
            onResult(false, resources.getString(R.string.activity_feedback_content_not_enough))
            return
        }

        AppApiRepo.feedback(this, content) { success, message ->
            if (success) {
                onResult(
                    true,
                    resources.getString(R.string.activity_feedback_content_submit_successful)
                )
            } else {
                // On failure, the message from the repository is passed on unchanged.
                onResult(false, message)
            }
        }
    }
}
