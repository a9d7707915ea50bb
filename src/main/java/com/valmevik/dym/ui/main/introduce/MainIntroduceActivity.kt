/*
 * Shows a four-step tap-through guide that places each step's highlighted image at coordinates
 * passed in by the caller. navigateHere packs the four positions and girlSize into the route. The
 * injector fills the @JvmField fields in onCreate, and only after that does show1stStep run. Each
 * step inflates a full-screen layout into containerView and moves one image by adjusting its
 * margins. Tapping that step's cover starts the next step before removing the current layout, so
 * the chain runs owl, cat, duck, rabbit and then goes back.
 */
package com.valmevik.dym.ui.main.introduce

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.telvilia.framework.ui.activity.BasicActivity
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources

/**
 * 首页引导窗口
 */
@Route(path = "/app/home/introduce")
class MainIntroduceActivity : BaseActivity() {

    /**
     * Each array is read as x at index 0 and y at index 1. The arrays stay null until
     * Router.inject runs, and every step dereferences them with !!, so a missing extra throws when
     * that step is shown.
     */
    @JvmField var catPosition: FloatArray? = null
    @JvmField var owlPosition: FloatArray? = null
    @JvmField var duckPosition: FloatArray? = null
    @JvmField var rabbitPosition: FloatArray? = null
    /**
     * Used only by the last step: a value of 90 shifts the rabbit 30 px down and 45 px right.
     */
    @JvmField var girlSize: Int = 0

    companion object {
        @JvmStatic
        fun navigateHere(activity: Activity,
                         catPosition: IntArray,
                         owlPosition: IntArray,
                         duckPosition: IntArray,
                         rabbitPosition: IntArray,
                         girlSize: Int) {
            // Each IntArray is converted to a FloatArray because the fields and the injector both
            // work with FloatArray; for example [120, 480] becomes [120.0, 480.0].
            activity.navigateForward("/app/home/introduce", 1048578) {
                withFloatArray("catPosition", catPosition.map {
                    it.toFloat()
                }.toFloatArray())
                withFloatArray("owlPosition", owlPosition.map {
                    it.toFloat()
                }.toFloatArray())
                withFloatArray("duckPosition", duckPosition.map {
                    it.toFloat()
                }.toFloatArray())
                withFloatArray("rabbitPosition", rabbitPosition.map {
                    it.toFloat()
                }.toFloatArray())
                withInt("girlSize", girlSize)
                withTransition(R.anim.fade_in, 0)
            }
        }
    }

    /**
     * 状态栏高度
     */
    private val statusBarHeight by lazy { AppUtils.getStatusBarHeight(this) }

    /**
     * Pairs 0 with R.anim.fade_out, complementing the fade_in that navigateHere passes to
     * withTransition.
     */
    override val backEventAnimResourceIds: Pair<Int, Int>
        get() = Pair(0, R.anim.fade_out)

    /**
     * 内容容器视图
     */
    private val containerView by lazy {
        FrameLayout(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(android.R.color.transparent, false)
        // Must run before show1stStep, which reads owlPosition right away.
        Router.inject(this)
        setContentView(containerView.apply {
            FrameLayout.LayoutParams(-1, -1)
        })
        show1stStep()
    }

    private fun show1stStep() {
        AnalyticsTracker.singleton().trackMainIntroStep(0)
        // Only the owl's y coordinate comes from its position, with dp_8 plus dp_25 added. Its
        // left margin is a fixed dp_67 minus dp_45.
        showStepContentView<ImageView>(2, R.id.img_owl, { params, img_owl ->
            params.topMargin = owlPosition!![1].toInt() +
                DensityUtils.toPxDimensionSize(R.dimen.dp_8) + DensityUtils.toPxDimensionSize(R.dimen.dp_25)
            params.leftMargin =
                DensityUtils.toPxDimensionSize(R.dimen.dp_67) - DensityUtils.toPxDimensionSize(R.dimen.dp_45)
        }) {
            show2ndStep()
        }
    }

    private fun show2ndStep() {
        AnalyticsTracker.singleton().trackMainIntroStep(1)
        showStepContentView<ImageView>(1, R.id.img_cat, { params, img_cat ->
            params.topMargin =
                catPosition!![1].toInt() - statusBarHeight
            params.leftMargin = catPosition!![0].toInt()
        }) {
            show3rdStep()
        }
    }

    private fun show3rdStep() {
        AnalyticsTracker.singleton().trackMainIntroStep(2)
        showStepContentView<ImageView>(3, R.id.img_record_duck, { params, img_record_duck ->
            params.topMargin = duckPosition!![1].toInt() - statusBarHeight
            params.leftMargin = duckPosition!![0].toInt()
        }) {
            showEndStep()
        }
    }

    private fun showEndStep() {
        AnalyticsTracker.singleton().trackMainIntroStep(3)
        showStepContentView<ImageView>(4, R.id.img_rabbit, { params, img_rabbit ->
            params.topMargin = rabbitPosition!![1].toInt() + girlSize / 3
            params.leftMargin = rabbitPosition!![0].toInt() + girlSize / 2
        }) {
            (this as BasicActivity).goBackToHistory()
        }
    }

    /**
     * 显示这一步的引导界面
     *
     * @param step 页面步骤
     * @param stepViewId 这一步需要调整位置的视图id
     * @param onAdjustLayout LayoutParams和视图回调
     * @param onCoverClick 覆盖层点击事件
     */
    private fun <T : View> showStepContentView(step: Int,
                                               @IdRes stepViewId: Int,
                                               onAdjustLayout: (ConstraintLayout.LayoutParams, T) -> Unit,
                                               onCoverClick: (View) -> Unit) {
        // Steps 2 to 4 each pick their own layout. Any other value, including 1, falls back to
        // activity_main_introduce_1.
        val layoutId = when (step) {
            2 -> R.layout.activity_main_introduce_2
            3 -> R.layout.activity_main_introduce_3
            4 -> R.layout.activity_main_introduce_4
            else -> R.layout.activity_main_introduce_1
        }
        // Inflated without a parent, so the root's own layout params are dropped and match_parent
        // is supplied when it is added.
        val stepView = layoutInflater.inflate(layoutId, null)
        containerView.addView(stepView, ViewGroup.LayoutParams(-1, -1))

        val stepContentView = findViewById<T>(stepViewId)
        // This cast requires the target view's parent to be a ConstraintLayout; otherwise it
        // throws ClassCastException.
        val stepContentLayoutParams = stepContentView.layoutParams as ConstraintLayout.LayoutParams
        onAdjustLayout(stepContentLayoutParams, stepContentView)
        // Reassigning the params makes the margin changes take effect in the next layout pass.
        stepContentView.layoutParams = stepContentLayoutParams
        (stepContentView.parent as View).setOnClickListener { view ->
            onCoverClick.invoke(view)
            // Runs after onCoverClick, so the next step's layout is added before this one is
            // removed and the container is not left empty between steps. On the last step,
            // onCoverClick goes back before the removal.
            containerView.removeView(stepView)
        }
    }

}
