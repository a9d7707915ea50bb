/*
 * Turns this view into a full-size overlay that plays a cloud Lottie animation once, forward or in
 * reverse, and reports each phase through callbacks. Construction inflates the binding, loads the
 * composition synchronously and hides the view. startAnimation claims an atomic flag so
 * overlapping runs are dropped. The flag is released by the attached listener when the animation
 * ends or is cancelled. The progress property passes straight through to the Lottie view, so a
 * frame can be set by hand.
 */
package com.valmevik.dym.ui.common.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieCompositionFactory
import com.hi.dhl.binding.viewbind.ViewGroupViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.databinding.ViewPageCloudCurtainBinding
import java.util.concurrent.atomic.AtomicBoolean

class PageCloudCurtainView : FrameLayout {

    private val binding: ViewPageCloudCurtainBinding by ViewGroupViewBinding(
        ViewPageCloudCurtainBinding::class.java,
        LayoutInflater.from(context)
    )

    // Set while an animation run is in progress, so a new run is ignored until it ends or is cancelled
    private val isInProcess = AtomicBoolean(false)

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context)
    }

    fun init(context: Context) {
        binding.root.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        binding.lavCloud.let {
            it.setImageAssetsFolder("lottie/cloud_curtain")
            // If the raw resource fails to parse, the value is null and no composition is set, so
            // later plays show nothing.
            LottieCompositionFactory.fromRawResSync(context, R.raw.lottie_cloud_curtain)?.value?.let { lottieComposition ->
                it.setComposition(lottieComposition)
            }
            // With zero repeats the animation plays one pass, so onAnimationEnd fires once and
            // frees the flag.
            it.repeatCount = 0
        }
        // Nothing in this class makes the view visible again, so callers must show it, for example
        // from onPrepare.
        isVisible = false
    }

    var progress: Float
        set(value) {
            binding.lavCloud.progress = value
        }
        get() = binding.lavCloud.progress

    fun startAnimation(
        isReverse: Boolean = false,
        onPrepare: () -> Unit = {},
        onAnimationStart: () -> Unit = {},
        onAnimationCancel: () -> Unit = {},
        onAnimationEnd: () -> Unit = {}
    ) {
        // getAndSet returns the previous value, so a call made while a run holds the flag returns
        // before any callback, including onPrepare, is invoked.
        if (isInProcess.getAndSet(true)) {
            return
        }
        onPrepare()
        binding.lavCloud.let {
            // Listeners stay attached after a run ends, so without this the previous call's
            // callbacks would fire again for the new run.
            it.removeAllAnimatorListeners()
            it.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    onAnimationStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnd()
                    isInProcess.set(false)
                }

                override fun onAnimationCancel(animation: Animator) {
                    onAnimationCancel()
                    isInProcess.set(false)
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
            if (it.isAnimating) {
                // The new listener is already attached, so this cancel reports onAnimationCancel
                // to this call's callbacks and clears the flag before playAnimation starts.
                it.cancelAnimation()
            }
            // Reverse plays with positive speed, forward with negative speed
            if (isReverse) {
                if (it.speed < 0f) {
                    // This only flips the sign and keeps the magnitude, so a speed of 1 with
                    // isReverse false becomes -1.
                    it.reverseAnimationSpeed()
                }
            } else {
                if (it.speed > 0f) {
                    it.reverseAnimationSpeed()
                }
            }
            it.playAnimation()
        }
    }

    /**
     * A cancel here reaches the listener's onAnimationCancel, which clears the flag so the next
     * startAnimation can run.
     */
    fun cancelAnimation() {
        if (binding.lavCloud.isAnimating) {
            binding.lavCloud.cancelAnimation()
        }
    }
}
