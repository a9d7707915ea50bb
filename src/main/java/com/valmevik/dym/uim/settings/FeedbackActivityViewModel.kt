/*
 * Validates and submits the feedback text the user typed. Empty text, or text shorter than 8
 * characters after trimming, is rejected locally with a resource message and no network call.
 * Otherwise the text is sent together with the app's unique uid. onResult then receives either
 * success with a local confirmation message or failure with the server's message.
 */
package com.valmevik.dym.uim.settings

import android.app.Application
import androidx.databinding.ObservableField
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.AppApiRepo
import com.valmevik.dym.core.uim.BaseObservableAndroidViewModel
import com.valmevik.dym.utils.db.utils.app.AppConfigDb

class FeedbackActivityViewModel(app: Application) : BaseObservableAndroidViewModel(app) {

    /**
     * This holds the text from the screen and can be null before any input.
     */
    val feedbackContent = ObservableField<String>()

    fun feedback(onResult: (isSuccess: Boolean, errorMessage: String?) -> Unit) {
        feedbackContent.get().let {
            if (it.isNullOrEmpty()) {
                onResult(false, resources.getString(R.string.activity_feedback_content_is_empty))
            } else {
                // Only the trimmed length is checked: "  abc  " counts as 3 and fails, while the
                // untrimmed text is what gets sent.
                if (it.trim().length < 8) {
                    onResult(false, resources.getString(R.string.activity_feedback_content_not_enough))
                } else {
                    AppApiRepo.feedback(
                        this@FeedbackActivityViewModel,
                        AppConfigDb.appUniqueUid,
                        it
                    ) { isSuccess, errorMessage ->
                        if (isSuccess) {
                            // On success the second argument carries a confirmation rather than an
                            // error, so callers get a message either way.
                            onResult(true, resources.getString(R.string.activity_feedback_content_submit_successful))
                        } else {
                            onResult(false, errorMessage)
                        }
                    }
                }
            }
        }
    }
}
