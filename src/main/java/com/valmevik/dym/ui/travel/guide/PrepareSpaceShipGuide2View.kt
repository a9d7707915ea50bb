/*
 * Shows a full-screen guide overlay built from a layout that holds a square highlight view, a hand
 * image and an underlined skip text. Callers place and size the highlight with setViewerLocation
 * and setViewerSize and attach tap handlers for it and the skip text, chaining the calls because
 * each setter returns this view. The hand animation follows the window lifecycle: attaching starts
 * it, detaching cancels it, and the handAnim field holds the one live animator. Another step can
 * reuse all of this with its own layout through the protected vararg constructor.
 */
package com.valmevik.dym.ui.travel.guide

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Paint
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

import kotlin.math.min

open class PrepareSpaceShipGuide2View : FrameLayout, BasePrepareSpaceShipGuide<PrepareSpaceShipGuide2View> {

    // 灭绝点视图 ～
    private var viewer: View? = null

    // 手手图片视图
    private var imgHand: ImageView? = null

    // 跳过文本视图
    private var tvJump: TextView? = null

    // 手手动画
    private var handAnim: ObjectAnimator? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs, defStyleAttr)
    }

    /** 另一步的引导（如 PrepareSpaceShipGuide0View）：同样的视图，用 [ids] 给的布局、高亮框、手手与跳过视图 */
    protected constructor(context: Context, vararg ids: Int) : super(context) {
        // ids must hold at least four entries, in the order layout, highlight view id, hand id and
        // skip text id; with fewer, init throws an index error.
        init(context, null, ids = ids)
    }

    /**
     * Without ids, the default array picks this step's layout and the view ids ending in 2; attrs
     * and defStyleAttr are accepted but never read.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
                     ids: IntArray = intArrayOf(R.layout.view_prepare_space_ship_guide_2, R.id.v_indicator_viewer2, R.id.img_guide_hand2, R.id.tv_jump2)) {
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // explicit MATCH_PARENT params make it fill this frame.
        View.inflate(context, ids[0], null).apply {
            addView(this, android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT
            ))
        }

        // 拦截点击，避免穿透到下层视图
        setOnClickListener {

        }

        // 灭绝点视图 ～
        this.viewer = findViewById(ids[1])

        // 手手图片视图
        this.imgHand = findViewById(ids[2])

        // 跳过文本视图
        this.tvJump = findViewById<TextView>(ids[3])?.apply {
            // Assigning paintFlags replaces the existing flags with underline plus anti-alias.
            paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
    }

    override fun getView(): View = this

    /**
     * The point becomes the highlight's left and top margins, and the right and bottom margins are
     * kept; the highlight's params must be ConstraintLayout params, or the cast throws.
     */
    override fun setViewerLocation(location: Point): PrepareSpaceShipGuide2View {
        this.viewer?.apply {
            this.layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                // 设置边距
                setMargins(location.x, location.y, this.rightMargin, this.bottomMargin)
            }
        }

        return this@PrepareSpaceShipGuide2View
    }

    override fun setViewerSize(size: Size): PrepareSpaceShipGuide2View {
        this.viewer?.apply {
            this.layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Builds a square from the smaller side, so a size of 120x80 gives 80x80.
                width = min(size.width, size.height)
                height = width
            }
        }

        return this@PrepareSpaceShipGuide2View
    }

    override fun setOnViewerClick(onClick: () -> Unit): PrepareSpaceShipGuide2View {
        // Does nothing if the layout has no highlight view, and the same holds for the skip text
        // below.
        this.viewer?.setOnSingleTapListener { onClick() }
        return this@PrepareSpaceShipGuide2View
    }

    override fun setOnJumpClick(onClick: () -> Unit): PrepareSpaceShipGuide2View {
        this.tvJump?.setOnSingleTapListener { onClick() }
        return this@PrepareSpaceShipGuide2View
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A failure while starting the animation is only logged, so attaching the view still
        // completes.
        try {
            // 开始动画
            startHandAnimation()
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    override fun onDetachedFromWindow() {
        try {
            // 释放动画
            releaseHandAnimation()
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }

        // The animation is released before the superclass handles the detach.
        super.onDetachedFromWindow()
    }

    /**
     * 开始手手动画
     */
    fun startHandAnimation() {
        // Returns without animating when there is no hand image; otherwise any earlier animator is
        // released first, so repeated attaches leave only one running.
        if (this.imgHand == null) return

        // 释放动画
        releaseHandAnimation()

        // Moves the hand 10 px up and 10 px right over 800 ms, then back over 800 ms, linearly and
        // without end until it is released.
        this.handAnim = ObjectAnimator.ofPropertyValuesHolder(this.imgHand,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -10f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, 10f)
        ).apply {
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = LinearInterpolator()

            // 开始动画
            start()
        }
    }

    /**
     * 释放手手动画
     */
    fun releaseHandAnimation() {
        this.handAnim?.let {
            if (it.isRunning) {
                it.pause()
            }
            // After cancel, the field is cleared only when an animator existed.
            it.cancel()
            this.handAnim = null
        }
    }
}
