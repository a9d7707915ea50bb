package com.valmevik.dym.core.route

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import kotlin.reflect.KClass

/**
 * Starts an activity, then applies a RouterParameterInfo built by the caller to the current
 * activity: an optional result, finishing the activity, and the transition animation. Both helpers
 * run that same sequence after launching; the second launches through an ActivityResultLauncher
 * instead of startActivity.
 */
inline fun <T : Activity> Activity.launchActivity(
    activityClass: KClass<T>,
    applyIntent: Intent.() -> Unit = {},
    applyParams: RouterParameterInfo.() -> Unit = {},
) {
    startActivity(Intent(this, activityClass.java)
            .apply(applyIntent))
    with(RouterParameterInfo().apply(applyParams)) {
        // Setting resultCode also forces the current activity to finish, so the result goes back
        // to whoever started it.
        resultCode?.let {
            finishCurrentActivity = true
            if (resultData == null) setResult(it) else setResult(it, resultData)
        }
        if (finishCurrentActivity) {
            finish()
        }
        // Called after startActivity and finish, so the two animation ids apply to this
        // transition.
        overridePendingTransition(enterAnimationId, exitAnimationId)
    }
}

inline fun <T> Activity.launchActivityForResult(
    launcher: ActivityResultLauncher<T>,
    inputArgs: T,
    postCard: RouterParameterInfo.() -> Unit = {},
) {
    with(RouterParameterInfo().apply(postCard)) {
        // Without activityOptions the launcher is called with the input alone.
        if (activityOptions == null) {
            launcher.launch(inputArgs)
        } else {
            launcher.launch(inputArgs, activityOptions)
        }
        resultCode?.let {
            finishCurrentActivity = true
            if (resultData == null) setResult(it) else setResult(it, resultData)
        }
        if (finishCurrentActivity) {
            finish()
        }
        overridePendingTransition(enterAnimationId, exitAnimationId)
    }
}
