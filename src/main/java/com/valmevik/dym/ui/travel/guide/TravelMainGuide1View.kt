/*
 * A full-screen overlay that inflates a guide layout, swallows taps so views beneath it get none,
 * and shows a start button with a looping hand hint. Callers place and size the button with
 * setStartOffButtonLocation and attach its tap action with setOnStartOffButtonClick; both return
 * the view so calls can be chained. The hand animation starts when the view is attached to a
 * window and is released on detach. startHandAnimation releases any earlier animator before
 * building a new one, so only one runs at a time.
 */
package com.valmevik.dym.ui.travel.guide

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmevik.dym.R
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.setOnSingleTapListener

class TravelMainGuide1View : FrameLayout {

    // 起程按钮的控件对象
    private var btnStartOff: TextView? = null

    // 关键帧提示画面 和 提示动画
    private var imgHand: ImageView? = null
    /**
     * Null when no hand animation exists, both before the first start and after a release.
     */
    private var handAnim: ObjectAnimator? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * 初始化
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // 初始化UI
        addView(
            inflate(context, R.layout.view_travel_main_guide_1, null),
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        // 事件初始化
        setOnClickListener(this::onInitClick)
        // 获取控件对象
        btnStartOff = findViewById(R.id.tv_start_off1)
        // These lookups must come after addView, since both ids live in the inflated layout and
        // would not be found before it is added.
        imgHand = findViewById(R.id.img_guide_hand1)
    }

    /**
     * 控件初始点击事件, 拦截点击, 避免点击到底部控件
     */
    private fun onInitClick(view: View) {}

    /**
     * 设置起程按钮的位置信息和尺寸信息
     */
    fun setStartOffButtonLocation(location: Point, size: Size): TravelMainGuide1View {
        btnStartOff?.let {
            // The cast requires the button's parent to be a ConstraintLayout; any other parent
            // throws ClassCastException.
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            // A size with a zero or negative side keeps the layout's own size. For example,
            // Size(0, 48) changes neither width nor height.
            if (size.width > 0 && size.height > 0) {
                params.width = size.width
                params.height = size.height
            }
            // Only location.y is used, as the top margin; the left, right and bottom margins are
            // kept.
            params.setMargins(
                params.leftMargin,
                location.y,
                params.rightMargin,
                params.bottomMargin
            )
            it.layoutParams = params
        }
        return this
    }

    /**
     * 设置起程按钮的点击事件
     */
    fun setOnStartOffButtonClick(onClick: () -> Unit): TravelMainGuide1View {
        btnStartOff?.let {
            it.setOnSingleTapListener { onClick() }
        }
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // A failure here is logged so it does not break attaching the view.
            startHandAnimation()
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    override fun onDetachedFromWindow() {
        try {
            releaseHandAnimation()
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
        super.onDetachedFromWindow()
    }

    /**
     * 开始播放手型动画
     */
    fun startHandAnimation(reverse: Boolean = false) {
        val tmpHander = imgHand ?: return
        releaseHandAnimation()
        // By default both axes move from 0 to -10 pixels, so the hand drifts up and left; reverse
        // starts at -10 and goes back to 0.
        val v1 = if (reverse) -10f else 0f
        val v2 = if (reverse) 0f else -10f
        handAnim = ObjectAnimator.ofPropertyValuesHolder(
            tmpHander,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, v1, v2),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, v1, v2),
        )
        handAnim?.apply {
            // Each leg takes 800 ms, and REVERSE with INFINITE swings the hand back and forth
            // without end.
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
        handAnim?.start()
    }

    /**
     * 停止播放手型动画
     */
    fun releaseHandAnimation() {
        handAnim?.let {
            if (it.isRunning) {
                it.pause()
            }
            // Dropping the reference afterward lets the next start build a fresh animator.
            it.cancel()
        }
        handAnim = null
    }
}
