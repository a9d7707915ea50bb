/*
 * Base activity that routes the back key through an overridable hook and can draw an image behind
 * all content. By default, back calls goBackToHistory, which sets an optional result, finishes,
 * and plays the slide animation pair instead of the default transition. setBackground creates one
 * full-size ImageView on first use and puts it under the decor view's other children;
 * clearBackground removes it, so the next call creates a new one.
 */
package com.telvilia.framework.ui.activity

import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.AnimRes
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.request.RequestOptions
import com.telvilia.framework.R
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.view.getEnterAnimationId
import com.telvilia.framework.utils.view.getExitAnimationId

abstract class BasicActivity : AppCompatActivity() {

    private var imgBackground: ImageView? = null
    /**
     * The cast assumes the window's decor view is a FrameLayout; it is resolved once, on first
     * access.
     */
    val decorView: FrameLayout by lazy {
        window.decorView as FrameLayout
    }

    /**
     * 是否需要拦截返回键的默认事件
     */
    protected open val isHandleBackEvent: Boolean = true

    /**
     * 拦截返回键事件的默认切换页面动画
     */
    protected open val backEventAnimResourceIds: Pair<Int, Int> =
        Pair(R.anim.slide_in_left, R.anim.slide_out_right)

    override fun onBackPressed() {
        // When the hook returns true, the default back handling is skipped entirely.
        if (this.onHandleBackEvent()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * 子类可重写，以实现自定义拦截事件
     */
    protected open fun onHandleBackEvent(): Boolean {
        if (isHandleBackEvent) {
            goBackToHistory()
            return true
        }
        return false
    }

    /**
     * 自定义的返回上一个页面的操作方法
     */
    open fun goBackToHistory(
        resultCode: Int? = null, data: Intent? = null,
        @AnimRes enterAnimId: Int = backEventAnimResourceIds.getEnterAnimationId(),
        @AnimRes exitAnimId: Int = backEventAnimResourceIds.getExitAnimationId()
    ) {
        // A resultCode alone sets a result without data; data without a resultCode is ignored.
        if (data != null && resultCode != null) {
            this.setResult(resultCode, data)
        } else if (resultCode != null) {
            this.setResult(resultCode)
        }
        finish()
        // Called right after finish so the given animations replace the default closing
        // transition.
        overridePendingTransition(enterAnimId, exitAnimId)
    }

    /**
     * 加载背景图
     */
    protected fun setBackground(
        imgUri: Any?,
        reqOptions: RequestOptions = RequestOptions(),
        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
        onClick: (()->Unit)? = null
    ) {
        if (imgBackground == null) {
            imgBackground = ImageView(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
            // Index 0 places the image beneath every other child of the decor view.
            decorView.addView(imgBackground, 0)
        }
        imgBackground?.let { img ->
            img.scaleType = scaleType
            // A null onClick leaves any earlier click listener in place.
            if(onClick!=null) {
                img.setOnClickListener {
                    onClick()
                }
            }
            img.displayImage(img, imgUri, reqOptions)
        }
    }

    /**
     * 清空背景图
     */
    protected fun clearBackground() {
        imgBackground?.let {
            decorView.removeView(it)
            imgBackground = null
        }
    }
}
