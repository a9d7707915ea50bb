/*
 * Presents a share panel with three targets: WeChat moments, a WeChat chat and QQ. Each tap first
 * records whether QQ was chosen. It then hands the title and description loaded from string
 * resources to the matching plugin singleton and reports a distinct click code to the analytics
 * tracker. onActivityResult uses that recorded choice to forward returning results to QQPlugin,
 * with this activity acting as the QQ result listener.
 */
package com.valmevik.dym.ui.common

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.plugin.tencent.QQPlugin
import com.valmevik.dym.core.plugin.tencent.WechatPlugin
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityShareBinding
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class ShareActivity : BaseActivity(), IUiListener {

    private val binder: ActivityShareBinding by ActivityViewBinding(ActivityShareBinding::class.java, this)
    override val backEventAnimResourceIds: Pair<Int, Int> = Pair(0, R.anim.slide_out_bottom)
    /**
     * Overwritten by every tap before its share starts, so it reflects the most recent target when
     * a result comes back.
     */
    private var isQQShare = false
    /**
     * Both strings are assigned at the start of onCreate, before any tap listener exists, so the
     * share methods never see them uninitialised.
     */
    private lateinit var shareTitle: String
    private lateinit var shareDescription: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(android.R.color.transparent, true, R.color.purple_700)
        // Touching outside the window closes the panel, as the cancel button below also does.
        setFinishOnTouchOutside(true)

        shareTitle = getString(R.string.app_share_title)
        shareDescription = getString(R.string.app_share_description)

        // WeChat scene 1: moments
        binder.imgShareFriendsZone.setOnSingleTapListener {
            isQQShare = false
            shareToWeChat(1)
            AnalyticsTracker.singleton().trackUserShareClick(2)
        }

        // WeChat scene 0: chat session
        binder.imgShareWechat.setOnSingleTapListener {
            isQQShare = false
            shareToWeChat(0)
            AnalyticsTracker.singleton().trackUserShareClick(1)
        }

        binder.imgShareQq.setOnSingleTapListener {
            isQQShare = true
            shareToQQ()
            AnalyticsTracker.singleton().trackUserShareClick(0)
        }

        binder.btnCancel.setOnClickListener { goBackToHistory() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a QQ share routes its result into QQPlugin; results after a WeChat share are not
        // handled here.
        if (isQQShare) {
            QQPlugin.onActivityResult(requestCode, resultCode, data, this)
        }
    }

    private fun shareToWeChat(scene: Int) {
        val plugin = WechatPlugin.singleton()
        // The launcher mipmap must resolve to a BitmapDrawable for the cast to succeed; its bitmap
        // is copied as a mutable RGB_565 bitmap and passed as the share image.
        plugin.shareWithWebPage(
            (AppUtils.getDrawableById(this, R.mipmap.ic_launcher_rectangle) as BitmapDrawable).bitmap.copy(Bitmap.Config.RGB_565, true),
            shareTitle,
            shareDescription,
            "http://app.example/share",
            scene
        )
    }

    private fun shareToQQ() {
        val plugin = QQPlugin.singleton()
        // This activity is passed both as the launching context and as the IUiListener that
        // receives the share outcome.
        plugin.shareToQQWithImageText(
            this,
            shareTitle,
            shareDescription,
            "https://www.hualigs.cn/image/60a5d088424ff.jpg",
            "http://app.example/share",
            this
        )
    }

    override fun onWarning(p0: Int) {
    }

    override fun onComplete(p0: Any?) {
    }

    override fun onError(p0: UiError?) {
    }

    override fun onCancel() {
    }
}
