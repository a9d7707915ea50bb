/*
 * Shows a full-screen Lottie cloud animation over a page and plays it in either direction to cover
 * or uncover the content. Construction loads the composition synchronously from assets and parks
 * it on its last frame. closeCloud plays it forward and leaves the view visible, while openCloud
 * plays it backward and then hides the view. Both go through a shared atomic flag, so only one run
 * is active at a time. The global move-effects and transition flags decide whether anything is
 * drawn, and a failed load switches the transition flag off for the whole app.
 */
package com.valmevik.dym.ui.common.widget.project

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.utils.view.forceCancelAnimation
import com.valmevik.dym.utils.view.forceResumeAnimation
import com.telvilia.framework.utils.app.HiLogger
import java.util.concurrent.atomic.AtomicBoolean

class PageCloudCurtainView : FrameLayout {

    private val compositionKey = "page_cloud_curtain"
    private val compositionUrl = "lottie/common-cloud-curtain.zip"

    private var lottieAnimationView: LottieAnimationView? = null
    /**
     * Set when a run starts and cleared only by the end or cancel listener, so a second open or
     * close request during a run is dropped and its callbacks never fire.
     */
    internal val isInProcess = AtomicBoolean().apply {
        set(false)
    }

    /**
     * Reads 0f and ignores writes when no animation view was created, which happens when move
     * effects are unsupported.
     */
    var progress: Float
        get() = lottieAnimationView?.let {
            return it.progress
        } ?: 0f
        set(value) {
            lottieAnimationView?.let {
                it.progress = value
            }
        }

    constructor(context: Context) : super(context) {
        initializer(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializer(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initializer(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initializer(context)
    }

    private fun initializer(context: Context) {
        if (AppGlobalConfig.isAppMoveEffectsSupported) {
            lottieAnimationView = LottieAnimationView(context).also { animationView ->
                try {
                    // Loads on the calling thread, usually the UI thread during inflation, and
                    // caches under compositionKey so later instances reuse the parsed composition.
                    val result: LottieResult<LottieComposition>? =
                        LottieCompositionFactory.fromAssetSync(
                            MApplication.getInstance(),
                            compositionUrl,
                            compositionKey
                        )
                    result?.value?.let {
                        animationView.setComposition(it)
                    }
                    animationView.setCacheComposition(true)

                } catch (ex: Exception) {
                    HiLogger.singleton().printStackTrace(ex)
                    // Without the animation asset the transition cannot be shown
                    AppGlobalConfig.isPageCloudTransitionEnabled = false
                } finally {
                    animationView.scaleType = ImageView.ScaleType.CENTER_CROP
                    animationView.layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    ).also {
                        it.gravity = Gravity.CENTER
                    }
                }

            }.also {
                addView(it)
            }
            // The last frame is where closeCloud finishes and openCloud begins.
            lottieAnimationView?.progress = 1f
        }

        // Read after the load attempt so a failed load already hides the view; when move effects
        // are unsupported this only mirrors the stored flag.
        visibility = if (AppGlobalConfig.isPageCloudTransitionEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Callbacks are wired into a fresh listener on every call, so onAnimationEnd and
     * onAnimationCancel belong to the latest request only.
     */
    private fun startAnimation(
        isReverse: Boolean = false,
        onPrepare: () -> Unit = {},
        onAnimationStart: () -> Unit = {},
        onAnimationCancel: () -> Unit = {},
        onAnimationEnd: () -> Unit = {}
    ) {
        // getAndSet checks and claims the flag in one step, so two quick calls cannot both pass.
        if (isInProcess.getAndSet(true)) {
            return
        }
        onPrepare()
        lottieAnimationView?.also {
            // Listeners from the previous run are removed first, otherwise its end callback would
            // run again when this one finishes.
            it.removeAllAnimatorListeners()
            it.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    onAnimationStart()
                }

                override fun onAnimationEnd(p0: Animator) {
                    onAnimationEnd()
                    isInProcess.set(false)
                }

                override fun onAnimationCancel(p0: Animator) {
                    onAnimationCancel()
                    isInProcess.set(false)
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            // Stops any run still going before the speed sign is flipped, so the new direction
            // starts cleanly.
            if (it.isAnimating) {
                it.cancelAnimation()
            }
            // Reverse plays forward, otherwise the animation runs backwards
            if (isReverse) {
                if (it.speed < 0) {
                    it.reverseAnimationSpeed()
                }
            } else {
                if (it.speed > 0) {
                    it.reverseAnimationSpeed()
                }
            }
            // With a negative speed Lottie plays from the last frame to the first; with a positive
            // speed it plays from the first frame to the last.
            it.playAnimation()
        }
    }

    /**
     * For example, with effects supported and the transition enabled, onStart(true) runs before
     * playback and onEnd(true) runs after the view goes GONE; when disabled, both get false at
     * once.
     */
    fun openCloud(
        onStart: (Boolean) -> Unit = {},
        onEnd: (Boolean) -> Unit = {},
    ) {
        if (AppGlobalConfig.isAppMoveEffectsSupported) {
            AppGlobalConfig.isPageCloudTransitionEnabled.let { enabled: Boolean ->
                if (enabled) {
                    startAnimation(
                        isReverse = false,
                        onPrepare = {
                            visibility = VISIBLE
                            onStart(enabled)
                        },
                        onAnimationEnd = {
                            visibility = GONE
                            onEnd(enabled)
                        }
                    )
                } else {
                    visibility = GONE
                    onStart(enabled)
                    onEnd(enabled)
                }
            }
        } else {
            // Visibility is left unchanged here because no animation view exists.
            onStart(false)
            onEnd(false)
        }
    }

    /**
     * Unlike openCloud, the view stays VISIBLE after the end callback, so the clouds keep covering
     * the page until openCloud or hide runs.
     */
    fun closeCloud(
        onStart: (Boolean) -> Unit = {},
        onEnd: (Boolean) -> Unit = {},
    ) {
        if (AppGlobalConfig.isAppMoveEffectsSupported) {
            AppGlobalConfig.isPageCloudTransitionEnabled.let { enabled: Boolean ->
                if (enabled) {
                    startAnimation(
                        isReverse = true,
                        onPrepare = {
                            visibility = VISIBLE
                            onStart(enabled)
                        },
                        onAnimationEnd = {
                            onEnd(enabled)
                        }
                    )
                } else {
                    visibility = GONE
                    onStart(enabled)
                    onEnd(enabled)
                }
            }
        } else {
            onStart(false)
            onEnd(false)
        }
    }

    /**
     * Only hides the view and does not stop a running animation or clear isInProcess.
     */
    fun hide(onFinished: () -> Unit = {}) {
        visibility = GONE
        onFinished()
    }

    /**
     * A paused run keeps isInProcess set, so open and close requests are ignored until it resumes
     * and ends or is cancelled.
     */
    fun pauseAnimation() {
        lottieAnimationView?.pauseAnimation()
    }

    fun resumeAnimation() {
        lottieAnimationView?.also {
            it.forceResumeAnimation()
        }
    }

    fun cancelAnimation() {
        lottieAnimationView?.also {
            it.forceCancelAnimation()
        }
    }

}
