/*
 * Shows the login guide screen and runs four login paths (WeChat, QQ, phone and offline), each
 * usable only after the agreement checkbox is ticked. A WeChat login returns its code through a
 * broadcast receiver. The code is posted to a main-looper Handler, then exchanged for auth info
 * and sent to the server login. QQ results arrive through onActivityResult and the shared
 * listener; the token and openid are stored on the QQPlugin singleton, user info is fetched, and
 * then the server login runs. Phone login opens another screen for a result. Every successful path
 * ends in handleLoginSuccess, which finishes with RESULT_OK and user extras. onDestroy tears down
 * the handler and receiver, and posts a logout event when forced login ended offline.
 */
package com.valmevik.dym.ui.logio

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.plugin.tencent.QQPlugin
import com.valmevik.dym.core.plugin.tencent.WechatPlugin
import com.valmevik.dym.core.plugin.tencent.api.WxApiRepo.getWechatAuthInfo
import com.valmevik.dym.core.plugin.tencent.entity.QQLoginCallbackInfo
import com.valmevik.dym.core.plugin.tencent.entity.QQSimpleUserInfo
import com.valmevik.dym.core.plugin.tencent.listener.SimpleUiListener
import com.valmevik.dym.core.plugin.tencent.receiver.WechatLoginCallbackReceiver
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.core.worker.AppWidgetSyncStateWorker
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.event.OnLogoutNotifyEvent
import com.valmevik.dym.databinding.ActivityLoginBoardGuideBinding
import com.valmevik.dym.uim.logio.LoginBoardViewModel
import com.valmevik.dym.utils.base.appendLinker
import com.valmevik.dym.utils.view.getAppWidgetCount
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * 用户登录，引导
 */
class LoginBoardGuideActivity : BaseActivity() {

    /**
     * The delegate builds the binding from activity_login_board_guide; it is first read in
     * onCreate through initializeView.
     */
    private val binding: ActivityLoginBoardGuideBinding by ActivityDataBinding<ActivityLoginBoardGuideBinding>(
        this, R.layout.activity_login_board_guide
    )
    private val loginBoardViewModel: LoginBoardViewModel by viewModels()

    /**
     * Holds the last login path started. onActivityResult passes data to the QQ SDK only while
     * this is QQ, so it must be set before QQ login launches.
     */
    private var loginType = LoginWayType.None

    /**
     * Set by Router.inject in onCreate. It is nullable, so only an explicit true makes onDestroy
     * post a logout event when the user is still offline.
     */
    @Autowired(name = ARG_KEY_FORCE_LOGIN)
    @JvmField
    var forceLogin: Boolean? = false

    //当前是否已勾选用户协议.
    private var isGrantedRule = false

    //微信登录回调接收器.
    private val wxReceiver: WechatLoginCallbackReceiver by lazy {
        // Created lazily on the first registerReceiver call in onCreate. onDestroy unregisters it;
        // each callback is forwarded to onWxUiResultEvent.
        WechatLoginCallbackReceiver { isOk: Boolean, message: String?, wxCode: String? ->
            onWxUiResultEvent(
                isOk, message, wxCode
            )
        }
    }

    //QQ授权登录回调.
    private val qqUiListener: SimpleUiListener by lazy {
        // The same listener is given both to QQPlugin.login and to QQPlugin.handleResultData, so
        // both routes end in onQQUiResultEvent.
        SimpleUiListener { isOk: Boolean, message: String?, callback: QQLoginCallbackInfo? ->
            onQQUiResultEvent(
                isOk, message, callback
            )
        }
    }

    //返回时使用的动画资源.
    override val backEventAnimResourceIds: Pair<Int, Int> =
        Pair(0, R.anim.fade_out)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads forceLogin, since injection overwrites the field from the
        // Intent.
        Router.inject(this)
        setSystemBarStyleWithResources(android.R.color.transparent, false)
        // Registered before any button can start WeChat login, so the code broadcast cannot be
        // missed; it is paired with unregisterReceiver in onDestroy.
        registerReceiver(
            wxReceiver, WechatLoginCallbackReceiver.defaultIntentFilter
        )
        // Created before the views are wired, because onWxUiResultEvent drops results while
        // handler is null.
        handler = LoginBoardHandler(Looper.getMainLooper(), this)
        initializeView(binding)
    }

    private fun initializeView(viewDataBinding: ActivityLoginBoardGuideBinding) {
        // Seeds the view model with the stored last login type before the binding receives it.
        loginBoardViewModel.originLoginType.value = UserGlobalConfig.lastLoginType
        viewDataBinding.viewModel = loginBoardViewModel
        //内容卡片.
        viewDataBinding.clContent.setOnClickListener { }
        // The empty click listener on clContent makes the card consume its own taps, so only taps
        // outside it reach svContainer and close the screen.
        viewDataBinding.svContainer.setOnSingleTapListener {
            goBackToHistory()
        }
        //微信登录.
        viewDataBinding.btnWechatLogin.setOnSingleTapListener {
            wechatLogin()
        }
        //QQ登陆.
        viewDataBinding.btnQqLogin.setOnSingleTapListener {
            qqLogin()
        }
        //手机号登录.
        viewDataBinding.clPhoneLogin.setOnSingleTapListener {
            phoneLogin()
        }
        //用户自定义登录.
        viewDataBinding.clCustomLogin.setOnSingleTapListener {
            offlineUserLogin()
        }
        //协议勾选.
        viewDataBinding.llUserRule.setOnClickListener {
            // Both the row and the text toggle the same flag, so a tap on either one checks or
            // unchecks the box.
            switchCheckRuleState()
        }
        //关闭按钮.
        viewDataBinding.imgClose.setOnSingleTapListener {
            goBackToHistory()
        }
        //用户协议.
        viewDataBinding.tvUserRule.run {
            setOnClickListener {
                switchCheckRuleState()
            }
            val hightColor = AppUtils.getColorById(
                this@LoginBoardGuideActivity, R.color.purple_200
            )
            // Without LinkMovementMethod, the clickable spans added by appendLinker would not
            // react to taps.
            movementMethod = LinkMovementMethod.getInstance()
            // Builds the prompt text with two link spans; each span calls showWebPage with its own
            // type constant.
            text = SpannedString(SpannableStringBuilder().apply {
                append("阅读并同意棉棉月历")
                appendLinker(
                    "《用户协议》", hightColor, false
                ) { showWebPage(TYPE_USER_AGREEMENT) }
                append("及")
                appendLinker(
                    "《隐私政策》", hightColor, false
                ) { showWebPage(TYPE_USER_PRIVACY_POLICY) }
            })
        }
    }

    //QQ登录回调.
    fun onQQUiResultEvent(
        isOk: Boolean, message: String?, callback: QQLoginCallbackInfo?
    ) {
        HiLogger.singleton().info("QQ登录结果：$isOk, $message, $callback")
        // The SDK callback may arrive off the main thread, so all UI work is posted to it.
        runOnUiThread {
            if (isOk && callback != null) {
                QQPlugin.singleton().apply {
                    // The token and openid are stored on the singleton first, because
                    // qqLoginFromServer later reads them back through getOpenId and
                    // getAccessToken.
                    setAccessToken(callback.accessToken, callback.expiresIn)
                    setOpenId(callback.openid)
                    getUserInfo { isOk2: Boolean, message2: String?, userInfo ->
                        runOnUiThread {
                            if (isOk2) {
                                qqLoginFromServer(userInfo)
                            } else {
                                showToastMessage(message2)
                            }
                        }
                    }
                }
            } else showToastMessage(message)
        }
    }

    //微信登录运行结果回调.
    fun onWxUiResultEvent(
        isOk: Boolean, message: String?, wxCode: String?
    ) {
        HiLogger.singleton().info("微信登录结果：$isOk, $message, $wxCode")
        runOnUiThread {
            // A failure, or a success with a null or empty code, only shows the SDK message.
            if (!isOk || wxCode.isNullOrEmpty()) {
                showToastMessage(message)
                return@runOnUiThread
            }
            // handler is null once onDestroy has run, so a late broadcast is ignored.
            if (handler == null) {
                return@runOnUiThread
            }
            // The code goes through the handler as a message and is processed later in
            // LoginBoardHandler.handleMessage on the main looper.
            handler?.obtainMessage(MESSAGE_WECHAT_FETCHED_WXCODE, wxCode)
                ?.run { sendToTarget() }
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a QQ login in progress hands the result to the QQ SDK, which then reports through
        // qqUiListener.
        if (loginType == LoginWayType.QQ) {
            QQPlugin.handleResultData(data, qqUiListener)
        }
        // This is the request code used by phoneLogin; a successful phone login passes its result
        // data straight back to this screen's caller.
        if (1048584 == requestCode && RESULT_OK == resultCode) {
            goBackToHistory(RESULT_OK, data)
        }
    }

    override fun onDestroy() {
        if (handler != null) {
            // Removing pending messages keeps a queued WeChat code from starting a server login
            // after the activity is gone.
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }
        unregisterReceiver(wxReceiver)
        // The logout event is posted only when forced login was required and no login succeeded.
        if (forceLogin == true) {
            if (!UserGlobalConfig.isOnline) {
                //触发登出信号.
                EventBus.getDefault().post(OnLogoutNotifyEvent())
            }
        }
        super.onDestroy()
    }

    //切换用户授权协议的选取状态.
    private fun switchCheckRuleState() {
        // Only flips the flag and the icon; each login method reads isGrantedRule before doing
        // anything.
        isGrantedRule = !isGrantedRule
        binding.imgRuleCheck.setImageResource(
            if (isGrantedRule) {
                R.mipmap.ic_for_global_checkbox_checked
            } else {
                R.mipmap.ic_for_global_checkbox_uncheck
            }
        )
    }

    //微信登陆.
    private fun wechatLogin() {
        // Without consent, the row shakes and a toast is shown; loginType stays as it was.
        if (!isGrantedRule) {
            binding.llUserRule.startAnimation(
                AnimationUtils.loadAnimation(
                    this, R.anim.shake
                )
            )
            showToastMessage("请先同意并勾选《用户协议》及《隐私政策》")
            return
        }
        if (!WechatPlugin.isWechatInstalled()) {
            showToastMessage(R.string.app_not_install_wechat)
        } else {
            // loginType is set before the SDK call; the result comes back asynchronously through
            // wxReceiver, not through onActivityResult.
            loginType = LoginWayType.Wechat
            WechatPlugin.singleton().login()
        }
    }

    //微信登录 - 后端.
    private fun wechatLoginFromServer(wxCode: String?) {
        // Tracked when the code arrives, not on the button tap as in phoneLogin.
        AnalyticsTracker.singleton().trackUserLoginConfirm(LoginWayType.Wechat)
        //登录.
        showLoadingDialog(cancelable = false)
        // Two steps: first exchange the code for auth info (openid and nickname), then log in with
        // it. The non-cancelable dialog is dismissed on every outcome.
        loginBoardViewModel.getWechatAuthInfo(wxCode) {
            when (val result = it) {
                is ApiCallback.Success -> {
                    loginBoardViewModel.loginByWechat(
                        result.dataResult?.openid, result.dataResult?.nickname
                    ) { isOk: Boolean, message: String?, dataResult ->
                        dismissLoadingDialog()
                        if (isOk) {
                            // Avatar and nickname are taken from the server's login result, not
                            // from the WeChat auth info.
                            handleLoginSuccess(
                                LoginWayType.Wechat, dataResult?.id,
                                dataResult?.weixinAvatar, dataResult?.weixinNickname
                            )
                        } else {
                            showToastMessage(message)
                        }
                    }
                }
                else -> {
                    // Any result other than Success from the exchange step ends here, with that
                    // result's message.
                    dismissLoadingDialog()
                    showToastMessage(result.message)
                }
            }
        }
    }

    //QQ登录.
    private fun qqLogin() {
        if (!isGrantedRule) {
            binding.llUserRule.startAnimation(
                AnimationUtils.loadAnimation(
                    this, R.anim.shake
                )
            )
            showToastMessage("请先同意并勾选《用户协议》及《隐私政策》")
            return
        }
        if (!QQPlugin.isQQInstalled()) {
            showToastMessage(R.string.app_not_install_qq)
        } else {
            // Set before login so that onActivityResult forwards the QQ SDK result to
            // qqUiListener.
            loginType = LoginWayType.QQ
            QQPlugin.singleton().login(
                this@LoginBoardGuideActivity, listener = qqUiListener
            ) {
                // When login completes, user info is fetched and then the server login runs on the
                // main thread.
                val plugin = QQPlugin.singleton()
                plugin.getUserInfo { isOk: Boolean, message: String?, userInfo ->
                    runOnUiThread {
                        if (isOk) {
                            qqLoginFromServer(userInfo)
                        } else {
                            showToastMessage(message)
                        }
                    }
                }
            }
        }
    }

    //qq登录 - 后端.
    fun qqLoginFromServer(userInfo: QQSimpleUserInfo?) {
        // Relies on openid and access token already being stored on the QQPlugin singleton by the
        // QQ login flow.
        AnalyticsTracker.singleton().trackUserLoginConfirm(LoginWayType.QQ)
        //登录.
        showLoadingDialog(cancelable = false)
        loginBoardViewModel.loginByQQ(
            QQPlugin.singleton().getOpenId(), QQPlugin.singleton().getAccessToken(),
            userInfo?.nickname
        ) { isOk: Boolean, message: String?, dataResult ->
            dismissLoadingDialog()
            if (isOk) {
                // Avatar and nickname come from the QQ user info; only the id comes from the
                // server. A null userInfo passes nulls.
                handleLoginSuccess(
                    LoginWayType.QQ, dataResult?.id, userInfo?.figureurlQq2,
                    userInfo?.nickname
                )
            } else {
                showToastMessage(message)
            }
        }
    }

    //手机号登录.
    private fun phoneLogin() {
        if (!isGrantedRule) {
            binding.llUserRule.startAnimation(
                AnimationUtils.loadAnimation(
                    this, R.anim.shake
                )
            )
            showToastMessage("请先同意并勾选《用户协议》及《隐私政策》")
            return
        }
        // Analytics is tracked here on the tap, because the actual login happens on the opened
        // screen.
        loginType = LoginWayType.Phone
        AnalyticsTracker.singleton().trackUserLoginConfirm(LoginWayType.Phone)
        // Opens the phone screen for a result under the request code that onActivityResult checks,
        // with no transition animation.
        navigateForward(
            "/app/logio/login_by_phone", 1048584
        ) {
            withTransition(0, 0)
        }
    }

    //用户自定义(离线)登录.
    private fun offlineUserLogin() {
        if (!isGrantedRule) {
            binding.llUserRule.startAnimation(
                AnimationUtils.loadAnimation(
                    this, R.anim.shake
                )
            )
            showToastMessage("请先同意并勾选《用户协议》及《隐私政策》")
            return
        }
        // Offline login uses None, so onActivityResult does nothing QQ-specific.
        loginType = LoginWayType.None
        showLoadingDialog(cancelable = false)
        loginBoardViewModel.offlineUserLogin { isOk: Boolean, message: String?, dataResult ->
            dismissLoadingDialog()
            if (isOk) {
                handleLoginSuccess(
                    LoginWayType.None, dataResult?.id, dataResult?.avatarUrl,
                    dataResult?.nickName
                )
                // Only this path writes lastLoginType itself, after handleLoginSuccess has already
                // been called.
                UserGlobalConfig.lastLoginType = LoginWayType.None
            } else {
                showToastMessage(message)
            }
        }
    }

    //若登录成功后的处理流程.
    fun handleLoginSuccess(
        type: LoginWayType, userId: Long?, avatarUrl: String?, nickName: String?
    ) {
        //停止推送SDK.
        if (!JPushInterface.isPushStopped(this)) {
            // Push is stopped only if it is still running, so repeated logins do not call stopPush
            // again.
            JPushInterface.stopPush(this)
        }
        //同步桌面挂件.
        if (getAppWidgetCount() > 0) {
            // The widget sync worker starts only when at least one home-screen widget exists.
            AppWidgetSyncStateWorker.start(this)
        }
        // Returns RESULT_OK with the user data; a null userId becomes 0L, so callers always get a
        // Long.
        goBackToHistory(RESULT_OK, Intent().apply {
            putExtra("user_id", userId ?: 0L)
            putExtra("login_type", type.typeName)
            putExtra("avatar_url", avatarUrl)
            putExtra("nick_name", nickName)
        })
    }

    //显示用户协议.
    private fun showWebPage(type: Int) {
        // Reports 1 for the user agreement and 0 for any other type.
        AnalyticsTracker.singleton().trackUserClickAgreement(
            if (type == TYPE_USER_AGREEMENT) 1 else 0
        )
        // Any type other than TYPE_USER_AGREEMENT selects the privacy policy title and URL.
        val (title, url) = if (type == TYPE_USER_AGREEMENT) {
            "《用户服务协议》" to "https://api.calendar-app.example/useragreement"
        } else {
            "《棉棉月历隐私政策》" to "https://api.calendar-app.example/privacyagreement"
        }
        // Opens the shared web page screen with the URL as content and content_type 1.
        navigateForward("/app/common/web_page") {
            withString("title", title)
            withString("content", url)
            withInt("content_type", 1)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * A nested, non-inner class holding only a WeakReference, so queued messages do not keep a
     * destroyed activity reachable.
     */
    private class LoginBoardHandler(
        looper: Looper, activity: LoginBoardGuideActivity
    ) : Handler(looper) {
        private val activityRefs = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // If the activity has been collected, the message is dropped.
            val activity = activityRefs.get() ?: return
            when (msg.what) {
                MESSAGE_WECHAT_FETCHED_WXCODE -> {
                    // msg.obj is the WeChat code posted in onWxUiResultEvent, which is never null
                    // there.
                    activity.wechatLoginFromServer(
                        msg.obj.toString()
                    )
                }
            }
        }
    }

    /**
     * Assigned in onCreate and cleared in onDestroy; being null marks the activity as torn down.
     */
    private var handler: LoginBoardHandler? = null

    companion object {
        const val ARG_KEY_FORCE_LOGIN = "force_login"
        /**
         * Message id used only between onWxUiResultEvent and LoginBoardHandler.
         */
        private const val MESSAGE_WECHAT_FETCHED_WXCODE = 1010
        /**
         * Type values passed from the link spans to showWebPage.
         */
        private const val TYPE_USER_PRIVACY_POLICY = 1
        private const val TYPE_USER_AGREEMENT = 2
    }
}
