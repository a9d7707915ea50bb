/*
 * Extension helpers for LottieAnimationView. replaceAnimResources cancels any running animation,
 * then loads a composition synchronously from a raw resource together with its image asset folder.
 * The force helpers pause, resume or cancel only when the current playing state calls for it.
 */
package com.valmevik.dym.utils.view

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.telvilia.framework.utils.app.HiLogger

inline fun LottieAnimationView.replaceAnimResources(rawId : Int?, assetFolder : String?, crossinline onCompleted : () -> Unit = {}) {
    try {
        // Returning here still runs the finally block, so onCompleted fires even when nothing is
        // loaded or an exception is logged.
        if (rawId == null || assetFolder.isNullOrEmpty()) return

        forceCancelAnimation()

        val rawResSyncResult = LottieCompositionFactory.fromRawResSync(context, rawId)
        rawResSyncResult.value?.let {
            setImageAssetsFolder(assetFolder)
            setComposition(it)
        }
    } catch (e : Exception) {
        HiLogger.singleton().printStackTrace(e)
    } finally {
        onCompleted()
    }
}

fun LottieAnimationView.forcePauseAnimation() {
    if (isAnimating) {
        pauseAnimation()
    }
}

fun LottieAnimationView.forceResumeAnimation() {
    if (!isAnimating) {
        resumeAnimation()
    }
}

fun LottieAnimationView.forceCancelAnimation() {
    if (isAnimating) {
        cancelAnimation()
    }
}
