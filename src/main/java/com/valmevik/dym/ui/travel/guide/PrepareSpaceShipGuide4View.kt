/*
 * Shows a full-screen guide overlay that places a start-off button at a given vertical position
 * and size, and loops a pointing-hand animation while the view is attached. Construction inflates
 * the layout and caches the button, the skip label and the hand image. Callers then chain the
 * builder-style setters, each of which returns this view, to position the button, set its text and
 * attach tap callbacks. The attach and detach callbacks own the single animator field, so at most
 * one hand animation exists at a time.
 */
package com.valmevik.dym.ui.travel.guide

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valmevik.dym.R
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.setOnSingleTapListener

/**
 * 发射引导界面
 *
 */
class PrepareSpaceShipGuide4View : FrameLayout {

    // 发射按钮
    private var btnStarOff: TextView? = null

    // 跳过引导按钮
    private var tvJump: TextView? = null

    // 引导移动的手
    private var imgHand: ImageView? = null

    // 引导移动的手 - 动画
    private var handAnim: ObjectAnimator? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Every constructor funnels here, so the child views are cached however the view is created.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // 设置界面参数
        val rootLayout = inflate(context, R.layout.view_prepare_space_ship_guide_4, null)
        // The layout is inflated with a null root, so its own root layout params are not applied,
        // and MATCH_PARENT is given explicitly here.
        addView(rootLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // 拦截点击，避免穿透到下层界面
        setOnClickListener { }

        btnStarOff = findViewById(R.id.btn_start_off4)
        tvJump = findViewById(R.id.tv_jump4)
        imgHand = findViewById(R.id.img_guide_hand4)
    }

    /**
     * Only location.y is used, as the top margin below root_container; the horizontal margins and
     * constraints keep their layout values, and size replaces both dimensions in pixels.
     */
    fun setStartOffButtonLocation(location: Point, size: Size): PrepareSpaceShipGuide4View =
        apply {
            btnStarOff?.also {
                // 修改锚点在上方
                var layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                layoutParams = layoutParams.apply {
                    setMargins(leftMargin, location.y, rightMargin, bottomMargin)
                    topToTop = R.id.root_container
                    // Clearing the bottom constraint leaves the top margin alone to set the
                    // vertical position, rather than the button being centred between the top and
                    // bottom anchors.
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    width = size.width
                    height = size.height
                }
                it.layoutParams = layoutParams
            }
        }

    fun setStartOffButtonText(text: CharSequence?): PrepareSpaceShipGuide4View = apply {
        btnStarOff?.text = text
    }

    fun setOnStartOffClick(onClick: () -> Unit): PrepareSpaceShipGuide4View = apply {
        btnStarOff?.setOnSingleTapListener { onClick() }
    }

    fun setJumpGuideClick(onClick: () -> Unit): PrepareSpaceShipGuide4View = apply {
        tvJump?.setOnSingleTapListener { onClick() }
    }

    /**
     * Any failure while starting the animation is logged and swallowed, so attaching the overlay
     * never crashes over a decorative effect.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            startHandAnimation()
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    override fun onDetachedFromWindow() {
        try {
            // The animator is released before super so that it stops updating the hand image once
            // the view leaves the window.
            releaseHandAnimation()
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
        super.onDetachedFromWindow()
    }

    /**
     * Does nothing when the hand image was not found.
     */
    fun startHandAnimation() {
        if (imgHand == null) return
        // Cancelling first keeps repeated calls from stacking two animators on the same image.
        releaseHandAnimation()

        // The hand moves linearly from (0, 0) to (10, -10) px, up and to the right, over 800 ms,
        // then reverses back, so one full back-and-forth takes 1600 ms and repeats indefinitely.
        handAnim = ObjectAnimator.ofPropertyValuesHolder(
            imgHand,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -10f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, 10f),
        ).apply {
            this.duration = 800L
            repeatCount = ObjectAnimator.INFINITE
            this.repeatMode = ObjectAnimator.REVERSE
            this.interpolator = LinearInterpolator()
            start()
        }
    }

    /**
     * Can be called any number of times: with no animator it does nothing, and otherwise it pauses
     * if running, cancels and clears the field.
     */
    fun releaseHandAnimation() {
        if (handAnim != null) {
            if (handAnim?.isRunning == true) handAnim?.pause()
            handAnim?.cancel()
            handAnim = null
        }
    }
}
