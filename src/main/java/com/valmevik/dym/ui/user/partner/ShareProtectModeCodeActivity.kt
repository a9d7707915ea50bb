/*
 * Shows a pairing code and lets the user copy it or send it as text to WeChat or QQ. Router
 * injection fills shareCode and shareType before onCreate builds the share title and description
 * that both share methods reuse. Each action first logs an analytics event chosen by shareType,
 * then copies or shares. The isQQShare flag decides whether onActivityResult is forwarded to
 * QQPlugin, and this activity serves as the QQ listener. Taps outside the content area, and the
 * cancel button, close the screen.
 */
package com.valmevik.dym.ui.user.partner

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.plugin.tencent.QQPlugin
import com.valmevik.dym.core.plugin.tencent.WechatPlugin
import com.valmevik.dym.core.route.RouteTable
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.databinding.ActivityShareProtectModeCodeBinding
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

@Route(path = RouteTable.User.RouteShareProtectModeCode)
class ShareProtectModeCodeActivity : BaseActivity(), IUiListener {
    private val binding: ActivityShareProtectModeCodeBinding by ActivityViewBinding(
        ActivityShareProtectModeCodeBinding::class.java,
        this
    )
    @JvmField
    @Autowired(name = KEY_SHARE_CODE)
    var shareCode: String? = null
    /**
     * Defaults to 0 and must stay non-null before injection, because the injector passes it with
     * !! as the fallback for getIntExtra; 0 selects confidante tracking, while any other value or
     * null selects valentine tracking.
     */
    @JvmField
    @Autowired(name = KEY_SHARE_TYPE)
    var shareType: Int? = 0
    /**
     * Both lateinit strings are assigned in onCreate, so reading them earlier throws.
     */
    private lateinit var shareTitle: String
    private lateinit var shareDescription: String
    /**
     * Only the QQ button sets this to true; copy and WeChat reset it to false.
     */
    private var isQQShare = false

    /**
     * 0 means no enter animation; on back the screen slides out to the bottom.
     */
    override val backEventAnimResourceIds: Pair<Int, Int> = Pair(0, R.anim.slide_out_bottom)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            this,
            android.R.color.transparent,
            true,
            R.color.color_bottom_navigator
        )
        // Must run before shareDescription is built, since the description embeds shareCode; a
        // missing extra leaves it null, and the concatenation then contains the text "null".
        Router.inject(this)
        setFinishOnTouchOutside(true)
        shareTitle = getString(R.string.app_share_title)
        shareDescription = "亲爱的棉崽" + UserGlobalConfig.userNickName + "邀请你成为她的守护，你收到的邀请码是：" + shareCode
        initializeView(binding)
    }

    /**
     * 事件初始化
     */
    private fun initializeView(viewBinding: ActivityShareProtectModeCodeBinding) {
        viewBinding.rootContainer.setOnSingleTapListener { goBackToHistory() }
        // 拦截内容区域点击，避免触发根布局的返回
        viewBinding.clContainer.setOnClickListener { }
        // Copy closes the screen itself, and only on success, so it does not call goBackToHistory
        // here.
        viewBinding.imgShareCopy.setOnSingleTapListener {
            isQQShare = false
            copyShareCode()
        }
        viewBinding.imgShareWechat.setOnSingleTapListener {
            isQQShare = false
            shareToWeChat(SendMessageToWX.Req.WXSceneSession)
            // The screen closes right after the share request is handed to the plugin, whatever
            // its outcome.
            goBackToHistory()
        }
        viewBinding.imgShareQq.setOnSingleTapListener {
            isQQShare = true
            shareToQQ()
            goBackToHistory()
        }
        viewBinding.btnCancel.setOnClickListener { goBackToHistory() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to QQ only after a QQ share, with this activity as the listener.
        if (isQQShare) {
            QQPlugin.onActivityResult(requestCode, resultCode, data, this)
        }
    }

    /**
     * The four QQ callbacks are empty, so QQ share results are ignored.
     */
    override fun onComplete(response: Any?) {}

    override fun onError(e: UiError) {}

    override fun onCancel() {}

    override fun onWarning(i: Int) {}

    private fun copyShareCode() {
        // The argument names the channel: 2 for copy, 1 for WeChat and 0 for QQ.
        if (shareType == null || shareType != 0) {
            AnalyticsTracker.singleton().trackInviteValentine(2)
        } else {
            AnalyticsTracker.singleton().trackInviteConfidante(2)
        }
        // A failure leaves the screen open with an error toast.
        try {
            val clipboardManager =
                this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("配对码", shareCode))
            showToastMessage(this, "复制成功，前去分享")
            goBackToHistory()
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            showToastMessage(this, "抱歉，配对码复制失败")
        }
    }

    //分享纯文本
    private fun shareToWeChat(scene: Int) {
        if (shareType == null || shareType != 0) {
            AnalyticsTracker.singleton().trackInviteValentine(1)
        } else {
            AnalyticsTracker.singleton().trackInviteConfidante(1)
        }
        val wechatPlugin = WechatPlugin.singleton()
        wechatPlugin.shareWithText(shareDescription, shareTitle, scene)
    }

    //分享到QQ
    private fun shareToQQ() {
        if (shareType == null || shareType != 0) {
            AnalyticsTracker.singleton().trackInviteValentine(0)
        } else {
            AnalyticsTracker.singleton().trackInviteConfidante(0)
        }
        val qqPlugin = QQPlugin.singleton()
        // Title and description go as one text, separated by a newline.
        qqPlugin.shareToQQWithText(this, shareTitle + '\n' + shareDescription)
    }

    companion object {
        /**
         * 分享类型
         */
        const val KEY_SHARE_TYPE = "share_type"
        //分享码内容
        const val KEY_SHARE_CODE = "share_code"
    }
}
