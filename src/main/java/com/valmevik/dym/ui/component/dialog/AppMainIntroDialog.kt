/*
 * Walks the user through a four-step full-screen intro: each step replaces the dialog's layout and
 * pins one image at a screen position passed to the constructor. onCreate sets the window flags,
 * computes offsetY, then opens step one. Each step records its index, 0 to 3, with the tracker and
 * places its image through ConstraintLayout margins. It then makes a tap on the image's parent
 * open the next step, and the last tap dismisses. Back and outside taps do not close it, and each
 * position array is read as left margin at index 0 and top margin at index 1.
 */
package com.valmevik.dym.ui.component.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.utils.plugins.umeng.UMengTracker
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils

class AppMainIntroDialog(
    ctx: Context,
    private val catPosition: IntArray,
    private val owlPosition: IntArray,
    private val duckPosition: IntArray,
    private val rabbitPosition: IntArray
) : BasicDialog(ctx) {
    /**
     * Vertical correction added to every top margin; it stays 0 until onCreate sets it.
     */
    private var offsetY = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        val decorView = window?.decorView
        decorView?.apply {
            // ORs the fullscreen and layout-stable bits into the decor view's current flags, so
            // flags already set are kept.
            systemUiVisibility = systemUiVisibility.let {
                var flags = it
                flags = flags or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                flags
            }
        }
        super.onCreate(savedInstanceState)
        // Up to API 28 there is no shift; above it, top margins move up by the status bar height,
        // e.g. a 72 px status bar and catPosition [100, 500] give topMargin 428 and leftMargin
        // 100.
        offsetY = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            0
        } else {
            -AppUtils.getStatusBarHeight(context)
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        show1stStep()
    }

    override fun onApplyWindowAttributes(attributes: WindowManager.LayoutParams?) {
        // Cutout mode exists from API 28 on; short-edges mode lets the window lay out into the
        // display cutout area on the short edges.
        if (null != attributes && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android P 适配
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        super.onApplyWindowAttributes(attributes)
    }

    private fun show1stStep() {
        UMengTracker.instance()?.trackMainIntroStep(0)

        setContentView(R.layout.dialog_app_main_intro_1)
        // The cast requires the image's parent to be a ConstraintLayout; assigning layoutParams
        // back is what applies the new margins.
        findViewById<ImageView>(R.id.img_cat)?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).let { params ->
                params.topMargin = catPosition[1] + offsetY
                params.leftMargin = catPosition[0]
                layoutParams = params
            }
            (parent as View).setOnClickListener {
                // A tap anywhere in the image's parent moves on; setContentView in the next step
                // replaces this layout along with this listener.
                show2ndStep()
            }
        }
    }

    private fun show2ndStep() {
        UMengTracker.instance()?.trackMainIntroStep(1)

        setContentView(R.layout.dialog_app_main_intro_2)
        // The top margin is the owl y plus offsetY plus dp_122, minus dp_49 and dp_15, each
        // converted to px; the left margin is the px difference of two dimension resources.
        findViewById<ImageView>(R.id.img_owl)?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).let { params ->
                params.topMargin =
                    owlPosition[1] + offsetY + DensityUtils.toPxDimensionSize(R.dimen.dp_122) - DensityUtils.toPxDimensionSize(
                        R.dimen.dp_49
                    ) - DensityUtils.toPxDimensionSize(R.dimen.dp_15)
                params.leftMargin =
                    DensityUtils.toPxDimensionSize(R.dimen.dp_67) - DensityUtils.toPxDimensionSize(R.dimen.dp_45)
                layoutParams = params
            }
            (parent as View).setOnClickListener {
                show3rdStep()
            }
        }
    }

    private fun show3rdStep() {
        UMengTracker.instance()?.trackMainIntroStep(2)

        setContentView(R.layout.dialog_app_main_intro_3)
        findViewById<ImageView>(R.id.img_record_duck)?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).let { params ->
                params.topMargin = duckPosition[1] + offsetY
                params.leftMargin = duckPosition[0]
                layoutParams = params
            }
            (parent as View).setOnClickListener {
                // Leads to the final step.
                showEndStep()
            }
        }

    }

    private fun showEndStep() {
        UMengTracker.instance()?.trackMainIntroStep(3)

        setContentView(R.layout.dialog_app_main_intro_4)
        // Both rabbit margins shift by a share of dp_160 in px with integer division: if it
        // resolves to 480 px, top gains 160 and left gains 240.
        findViewById<ImageView>(R.id.img_rabbit)?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).let { params ->
                params.topMargin =
                    rabbitPosition[1] + offsetY + DensityUtils.toPxDimensionSize(R.dimen.dp_160) / 3
                params.leftMargin =
                    rabbitPosition[0] + DensityUtils.toPxDimensionSize(R.dimen.dp_160) / 2
                layoutParams = params
            }
            (parent as View).setOnClickListener {
                // The last tap ends the intro; no tracking call follows step 3.
                dismiss()
            }
        }
    }

    /**
     * Overrides the base dialog's window size and gravity: MATCH_PARENT both ways, centred.
     */
    override val windowHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT

    override val windowWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT

    override val windowGravity: Int = Gravity.CENTER
}
