/*
 * Pull-to-refresh header for the SmartRefreshLayout framework that shows a looping Lottie
 * animation centered in a LinearLayoutCompat. Each constructor runs init, which builds the
 * animation view, loads its composition asynchronously from an asset zip and sizes the header. The
 * layout then drives the header through the RefreshHeader callbacks. onStartAnimator starts the
 * loop when refreshing begins and onFinish cancels it. The drag, release and state callbacks leave
 * the view unchanged.
 */
package com.valmevik.dym.ui.common.widget.refresher

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.valmevik.dym.R
import com.telvilia.framework.utils.view.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class JumpRabbitRefreshHeader : LinearLayoutCompat, RefreshHeader {

    /**
     * Set in init, which every constructor runs, and used by onStartAnimator and onFinish to start
     * and stop the loop.
     */
    private var mLottieView: LottieAnimationView? = null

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

    private fun init(context: Context) {
        setGravity(Gravity.CENTER)
        val lottieView = LottieAnimationView(context)
        // The composition loads in the background and the listener attaches it once ready, so the
        // view has no composition until that load completes.
        LottieCompositionFactory.fromAsset(context, "lottie/common-loading.zip")
            .addListener { lottieView.setComposition(it) }
        // RESTART with an INFINITE repeat count replays from the first frame each cycle until
        // onFinish cancels the animation.
        lottieView.repeatMode = ValueAnimator.RESTART
        lottieView.repeatCount = ValueAnimator.INFINITE
        mLottieView = lottieView
        addView(
            lottieView,
            LayoutParams(
                DensityUtils.getPxDimensionOffsetById(context, R.dimen.dp_55),
                DensityUtils.getPxDimensionOffsetById(context, R.dimen.dp_55)
            )
        )
        // The 60dp minimum height is 5dp taller than the 55dp square animation, leaving vertical
        // room around the centered animation.
        minimumHeight = DensityUtils.getPxDimensionOffsetById(context, R.dimen.dp_60)
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move down together with the pulled content instead of staying
        // fixed behind it.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(@ColorInt vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        mLottieView?.playAnimation()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        mLottieView?.cancelAnimation()
        // The returned value is the delay in milliseconds that the layout waits after the finish
        // before it closes the header.
        return 100
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return true
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    /**
     * This header does not open itself; the layout's own autoRefresh drives it.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false
}
