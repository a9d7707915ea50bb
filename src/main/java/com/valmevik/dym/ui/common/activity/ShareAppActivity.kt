/*
 * Shows a set of share targets and sends the app's title and description to WeChat Moments, a
 * WeChat chat or QQ. Each tap records the choice in isQQShare, reports the share-app travel task,
 * calls the matching plugin, and then logs an analytics click. onCreate must load both share
 * strings before initializeView attaches the listeners that read them. Results returned to
 * onActivityResult go to QQPlugin only when the last choice was QQ, with this activity as the
 * IUiListener.
 */
package com.valmevik.dym.ui.common.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.activity.viewModels
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.plugin.tencent.QQPlugin
import com.valmevik.dym.core.plugin.tencent.WechatPlugin
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.extra.AppTravelTask
import com.valmevik.dym.data.obx.query.AppTravelTaskInfoQuery
import com.valmevik.dym.databinding.ActivityShareAppBinding
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class ShareAppActivity : BaseActivity(), IUiListener {

    private val binding: ActivityShareAppBinding by ActivityViewBinding(ActivityShareAppBinding::class.java, this)

    /**
     * Passed to TravelApiRepo in clickShareApp as the owner of the report request.
     */
    private val viewModel: BaseViewModel by viewModels()

    /**
     * Rewritten on every target tap and kept after the share returns, so onActivityResult reflects
     * the most recent choice.
     */
    private var isQQShare = false
    /**
     * Both strings are assigned in onCreate. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shareTitle: String
    private lateinit var shareDescription: String

    override val backEventAnimResourceIds: Pair<Int, Int> = Pair(0, R.anim.slide_out_bottom)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setSystemBarStyleWithResources(
            android.R.color.transparent,
            true,
            R.color.color_bottom_navigator
        )

        // A touch outside the activity's window finishes it, just as the root tap and the cancel
        // button do.
        setFinishOnTouchOutside(true)

        this.shareTitle = getString(R.string.app_share_title)
        this.shareDescription = getString(R.string.app_share_description)

        // This runs after the strings are assigned, so every share listener can read them.
        initializeView(binding)
    }

    private fun initializeView(binding: ActivityShareAppBinding) {
        binding.rootContainer.setOnSingleTapListener { goBackToHistory() }
        // Consumes taps on the content so they don't reach the root container
        binding.clContainer.setOnClickListener { }

        binding.imgShareFriendsZone.setOnSingleTapListener {
            isQQShare = false
            // In the WeChat SDK, WXSceneTimeline posts to Moments and WXSceneSession sends to a
            // chat.
            shareToWeChat(SendMessageToWX.Req.WXSceneTimeline)
            // The analytics codes map 2 to Moments, 1 to a WeChat chat and 0 to QQ.
            AnalyticsTracker.singleton().trackUserShareClick(2)
        }
        binding.imgShareWechat.setOnSingleTapListener {
            isQQShare = false
            shareToWeChat(SendMessageToWX.Req.WXSceneSession)
            AnalyticsTracker.singleton().trackUserShareClick(1)
        }
        binding.imgShareQq.setOnSingleTapListener {
            isQQShare = true
            shareToQQ()
            AnalyticsTracker.singleton().trackUserShareClick(0)
        }
        binding.btnCancel.setOnClickListener {
            goBackToHistory()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a QQ share routes its result through this activity. After a WeChat choice, the call
        // is skipped.
        if (isQQShare)
            QQPlugin.onActivityResult(requestCode, resultCode, data, this)
    }

    /**
     * The four IUiListener callbacks receive the QQ share outcome but change no state.
     */
    override fun onCancel() {
    }

    override fun onComplete(response: Any?) {
    }

    override fun onError(error: UiError?) {
    }

    override fun onWarning(code: Int) {
    }

    /*********************************************************************************************
     *                                     分享
     *********************************************************************************************/
    private fun shareToWeChat(scene: Int) {
        // The task report starts before the share and does not wait for the share to succeed.
        this.clickShareApp()
        // copy makes a new mutable RGB_565 bitmap, which uses 2 bytes per pixel instead of 4 and
        // has no alpha. The drawable's own bitmap is left unchanged.
        val icon =
            (AppUtils.getDrawableById(this, R.mipmap.ic_launcher_rectangle) as BitmapDrawable).bitmap
                .copy(
                    Bitmap.Config.RGB_565,
                    true
                )
        WechatPlugin.singleton()
            .shareWithWebPage(
                icon,
                shareTitle,
                shareDescription,
                "http://api.example/share",
                scene
            )
    }

    private fun shareToQQ() {
        this.clickShareApp()
        // This activity serves both as the context and as the listener for the QQ result.
        QQPlugin.singleton().shareToQQWithImageText(
            this, shareTitle, shareDescription,
            "https://www.hualigs.cn/image/60a5d088424ff.jpg",
            "http://api.example/share", this
        )
    }

    /*********************************************************************************************
     *                                     请求接口数据
     *********************************************************************************************/
    private fun clickShareApp() {
        with(AppTravelTaskInfoQuery.singleton()) {
            val task = AppTravelTask.ClickShareApp()
            // The API request runs inside the block passed to checkTaskState.
            checkTaskState(task) {
                TravelApiRepo.travelTaskToClickShareApp(viewModel) {
                    if (it is ApiCallback.Success)
                        // Only an ApiCallback.Success updates the stored task record with the
                        // value 1. Any other result leaves the record as it was.
                        addOrUpdate(task, null, 1)
                }
            }
        }
    }
}
