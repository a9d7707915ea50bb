/*
 * Presents a login panel with WeChat, QQ and phone login, and each route is refused until the
 * agreement checkbox is ticked. WeChat results arrive through a broadcast receiver registered in
 * onCreate, are posted to a main-looper Handler, and then go through the view model in two steps:
 * auth info, then a server login. QQ results reach qqUiListener, either directly or through
 * onActivityResult when loginType is QQ; the QQ profile is then fetched and sent to the server.
 * Phone login opens another screen for a result, and every successful route finishes this screen
 * with RESULT_OK and the same Intent extras.
 */
package com.valmevik.dym.ui.logio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.method.LinkMovementMethod
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.text.buildSpannedString
import cn.jpush.android.api.JPushInterface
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
import com.valmevik.dym.databinding.ActivityLoginBoardBinding
import com.valmevik.dym.uim.logio.LoginBoardViewModel
import com.valmevik.dym.utils.base.appendLinker
import com.valmevik.dym.utils.view.getAppWidgetCount
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

/**
 * 登录框页面
 *
 */
class LoginBoardActivity : BaseActivity() {

    /**
     * 是否强制登陆
     */
    @JvmField
    var forceLogin: Boolean? = false

    /**
     * 页面ViewBinding
     */
    private val binding: ActivityLoginBoardBinding by ActivityDataBinding(this, R.layout.activity_login_board)

    /**
     * 授权View需要的ViewModel
     */
    private val loginBoardViewModel by viewModels<LoginBoardViewModel>()

    /**
     * 登录方式
     */
    private var loginType: LoginWayType = LoginWayType.None

    /**
     * QQ的UI回调监听事件
     */
    private val qqUiListener: SimpleUiListener by lazy {
        // Forwards the QQ authorization outcome to onQQUiResultEvent; being lazy, the same
        // instance is handed both to login and to handleResultData.
        SimpleUiListener { isOk, message, callback -> onQQUiResultEvent(isOk, message, callback) }
    }

    /**
     * 微信的UI回调监听事件接收器
     */
    private val wxReceiver: WechatLoginCallbackReceiver by lazy {
        // Turns WeChat authorization broadcasts into onWxUiResultEvent calls; the lazy delegate
        // keeps one instance, so the object unregistered in onDestroy is the one registered in
        // onCreate.
        WechatLoginCallbackReceiver { isOk, message, wxCode -> onWxUiResultEvent(isOk, message, wxCode) }
    }

    /**
     * 启用回退动画
     */
    override val backEventAnimResourceIds: Pair<Int, Int> = Pair(0, R.anim.fade_out)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills forceLogin from the launching Intent before anything reads it.
        Router.inject(this)

        // 设置状态栏
        setSystemBarStyleWithResources(android.R.color.transparent, false)

        // 初始化监听
        registerReceiver(wxReceiver, WechatLoginCallbackReceiver.defaultIntentFilter)

        // 初始化 Activity
        handler = LoginBoardHandler(Looper.getMainLooper(), this)
        // The handler assigned just above must already exist here, because a WeChat result is
        // routed through it.
        initializeView(binding)
    }

    /**
     * 初始化 View
     */
    private fun initializeView(binding: ActivityLoginBoardBinding) {
        // Set before binding.viewModel so the first bind already sees the stored last login type.
        loginBoardViewModel.originLoginType.value = UserGlobalConfig.lastLoginType
        binding.viewModel = loginBoardViewModel
        // Gives the content area a click handler that does nothing, so taps on it are consumed
        // there.
        binding.clContent.setOnClickListener {}
        binding.svContainer.setOnSingleTapListener { goBackToHistory() }
        binding.btnWechatLogin.setOnSingleTapListener { wechatLogin() }
        binding.btnQqLogin.setOnSingleTapListener { qqLogin() }
        binding.btnPhoneLogin.setOnSingleTapListener { phoneLogin() }
        // The row and the rule text both toggle the same agreement flag.
        binding.llUserRule.setOnClickListener { switchCheckRuleState() }
        binding.imgClose.setOnSingleTapListener { goBackToHistory() }

        // 权限相关文字
        val tvUserRule = binding.tvUserRule
        val mainColor = AppUtils.getColorById(this, R.color.purple_200)
        // Without LinkMovementMethod the clickable spans added by appendLinker would not react to
        // taps.
        tvUserRule.movementMethod = LinkMovementMethod.getInstance()
        tvUserRule.text = buildSpannedString {
            append("阅读并同意棉棉月历")
            appendLinker("《用户协议》", mainColor, false) { showWebPage(TYPE_USER_AGREEMENT) }
            append("及")
            appendLinker("《隐私政策》", mainColor, false) { showWebPage(TYPE_USER_PRIVACY_POLICY) }
        }
        tvUserRule.setOnClickListener { switchCheckRuleState() }
    }

    /**
     * QQ授权的UI事件
     *
     * @param isOk      登录状态
     * @param message   提示信息
     * @param callback  登录回调
     */
    private fun onQQUiResultEvent(isOk: Boolean, message: String?, callback: QQLoginCallbackInfo?) {
        // After logging, work moves to the UI thread before plugin state is changed or toasts are
        // shown.
        HiLogger.singleton().info("QQ登录结果：$isOk, $message, $callback")
        runOnUiThread {
            if (isOk && callback != null) {
                val qqPlugin = QQPlugin.singleton()
                // The openid and token must be stored first, because qqLoginFromServer reads them
                // back through getOpenId and getAccessToken.
                qqPlugin.setOpenId(callback.openid)
                qqPlugin.setAccessToken(callback.accessToken, callback.expiresIn)
                // The profile callback is separate, so its result is moved to the UI thread again.
                qqPlugin.getUserInfo { isSuccess, message, msg ->
                    runOnUiThread {
                        if (isSuccess) {
                            qqLoginFromServer(msg)
                        } else {
                            showToastMessage(message)
                        }
                    }
                }
            } else {
                showToastMessage(message)
            }
        }
    }

    private var handler: LoginBoardHandler? = null

    /**
     * Holds the activity only weakly, so a queued message does not keep a destroyed activity
     * alive; if the activity is gone, the message is ignored.
     */
    private class LoginBoardHandler(looper: Looper, activity: LoginBoardActivity) : Handler(looper) {
        private val activityRefs: WeakReference<LoginBoardActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            activityRefs.get()?.apply {
                when (msg.what) {
                    // msg.obj is the WeChat code that onWxUiResultEvent put into the message.
                    MESSAGE_WECHAT_FETCHED_WXCODE -> wechatLoginFromServer(msg.obj.toString())
                }
            }
        }
    }

    /**
     * 微信授权的UI事件
     *
     * @param isOk      登录状态
     * @param message   提示信息
     * @param wxCode    Wx Code
     */
    private fun onWxUiResultEvent(isOk: Boolean, message: String?, wxCode: String?) {
        HiLogger.singleton().info("微信登录结果：$isOk, $message, $wxCode")
        runOnUiThread {
            // Only a successful result with a non-empty code goes on; anything else just shows the
            // message as a toast.
            if (isOk && !wxCode.isNullOrEmpty()) {
                // 异步获取提交
                val msg = handler?.obtainMessage(MESSAGE_WECHAT_FETCHED_WXCODE, wxCode)
                // handler is null once onDestroy has run, so a late result is dropped silently.
                if (msg == null) {
                    return@runOnUiThread
                }
                // Posting the code defers the server login to a later turn of the main loop
                // instead of running it inside the receiver callback.
                msg.sendToTarget()
                return@runOnUiThread
            } else {
                showToastMessage(message)
            }
        }
    }

    /**
     * ActivityResult
     *
     * @param requestCode   请求码
     * @param resultCode    结果码
     * @param data          数据
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Only when the last started route is QQ is the result passed to the QQ SDK, which
            // reports back through qqUiListener.
            loginType == LoginWayType.QQ -> {
                QQPlugin.handleResultData(data, qqUiListener)
            }
        }
        // 1048584 is the request code that phoneLogin uses, so a successful phone login closes
        // this panel with the same result and data.
        if (requestCode == 1048584 && Activity.RESULT_OK == resultCode) {
            goBackToHistory(Activity.RESULT_OK, data)
        }
    }

    override fun onDestroy() {
        handler?.apply {
            // Removing pending messages and clearing the field means a WeChat event that arrives
            // later finds no handler and is ignored.
            removeCallbacksAndMessages(null)
            handler = null
        }
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(wxReceiver)

        // 取消用户登录会话
        if (forceLogin == true && !UserGlobalConfig.isOnline) {
            // If login was forced and the user leaves without being online, a logout event is
            // posted for subscribers to end the session.
            EventBus.getDefault().post(OnLogoutNotifyEvent())
        }
        super.onDestroy()
    }

    /**
     * 是否已经同意协议
     */
    private var isGrantedRule: Boolean = false

    /**
     * 改变协议勾选状态
     */
    private fun switchCheckRuleState() {
        // The flag starts as false, so every login route is refused until the row or the text has
        // been tapped once; a second tap clears it again.
        isGrantedRule = !isGrantedRule
        binding.imgRuleCheck.setImageResource(if (isGrantedRule) R.mipmap.ic_for_global_checkbox_checked else R.mipmap.ic_for_global_checkbox_uncheck)
    }

    /**
     * 开始微信登陆
     */
    private fun wechatLogin() {
        // Refusal shakes the agreement row and explains why, and no login state is changed.
        if (!isGrantedRule) {
            binding.llUserRule.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
            showToastMessage("请先同意并勾选《用户协议》及《隐私政策》")
            return
        }

        if (!WechatPlugin.isWechatInstalled()) {
            showToastMessage(R.string.app_not_install_wechat)
            return
        }
        // Recorded before the SDK call; onActivityResult checks this field only for the QQ case.
        loginType = LoginWayType.Wechat
        WechatPlugin.singleton().login()
    }

    /**
     * 开始微信登陆认证
     *
     * @param wxCode    微信code
     */
    private fun wechatLoginFromServer(wxCode: String) {
        // The confirmation is tracked before any network request.
        AnalyticsTracker.singleton().trackUserLoginConfirm(LoginWayType.Wechat)

        showLoadingDialog()
        // First exchanges the code for WeChat auth info, then logs in on the server with its
        // openid and nickname.
        loginBoardViewModel.getWechatAuthInfo(wxCode) {
            // Any non-Success response ends the flow here with the loading dialog closed.
            if (it !is ApiCallback.Success) {
                dismissLoadingDialog()
                showToastMessage(it.message)
                return@getWechatAuthInfo
            }

            // 开始登录
            loginBoardViewModel.loginByWechat(it.dataResult?.openid, it.dataResult?.nickname) { isSuccess, message, info ->
                dismissLoadingDialog()
                if (isSuccess) {
                    // Avatar and nickname come from the WeChat profile where present; otherwise
                    // they fall back to the server record.
                    handleLoginSuccess(
                        type = LoginWayType.Wechat,
                        userId = info?.id,
                        avatarUrl = it.dataResult?.headimgurl ?: info?.weixinAvatar,
                        nickName = it.dataResult?.nickname ?: info?.weixinNickname
                    )
                } else {
                    showToastMessage(message)
                }
            }
        }
    }

    /**
     * 开始QQ登陆
     */
    @Suppress("DEPRECATION")
    private fun qqLogin() {
        // Same agreement gate as the WeChat route.
        if (!isGrantedRule) {
            binding.llUserRule.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
            showToastMessage("请先同意并勾选《用户协议》及《隐私政策》")
            return
        }

        if (!QQPlugin.isQQInstalled()) {
            showToastMessage(R.string.app_not_install_qq)
            return
        }
        // Must be set before login so that onActivityResult hands the SDK result to qqUiListener.
        loginType = LoginWayType.QQ
        // The trailing block fetches the QQ profile and continues into qqLoginFromServer on the UI
        // thread, like onQQUiResultEvent does.
        QQPlugin.singleton().login(this, false, qqUiListener) {
            QQPlugin.singleton().getUserInfo { isSuccess, message, msg ->
                runOnUiThread {
                    if (isSuccess) {
                        qqLoginFromServer(msg)
                    } else {
                        showToastMessage(message)
                    }
                }
            }
        }
    }

    /**
     * 开始QQ登陆认证
     *
     * @param userInfo      用户信息
     */
    @Suppress("DEPRECATION")
    private fun qqLoginFromServer(userInfo: QQSimpleUserInfo?) {
        AnalyticsTracker.singleton().trackUserLoginConfirm(LoginWayType.QQ)

        showLoadingDialog()
        // The openid and token come from the plugin singleton that was filled in
        // onQQUiResultEvent.
        loginBoardViewModel.loginByQQ(QQPlugin.singleton().getOpenId(), QQPlugin.singleton().getAccessToken(), userInfo?.nickname) { isSuccess, message, info ->
            dismissLoadingDialog()
            if (isSuccess) {
                // The avatar is taken from the profile's figureurlQq2 field, and the nickname from
                // the profile as well.
                handleLoginSuccess(
                    type = LoginWayType.QQ,
                    userId = info?.id,
                    avatarUrl = userInfo?.figureurlQq2,
                    nickName = userInfo?.nickname
                )
            } else {
                showToastMessage(message)
            }
        }
    }

    /**
     * 跳转手机号码登陆页面
     */
    @Suppress("DEPRECATION")
    private fun phoneLogin() {
        // Phone login needs the agreement too, but skips any app-installed check.
        if (!isGrantedRule) {
            binding.llUserRule.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
            showToastMessage("请先同意并勾选《用户协议》及《隐私政策》")
            return
        }
        loginType = LoginWayType.Phone
        AnalyticsTracker.singleton().trackUserLoginConfirm(LoginWayType.Phone)

        // The request code returns to onActivityResult, which finishes this panel when the phone
        // screen reports RESULT_OK.
        navigateForward("/app/logio/login_by_phone", 1048584) {
            withTransition(0, 0)
        }
    }

    /**
     * 登录成功的操作
     *
     * @param type          登录类型
     * @param userId        用户ID
     * @param avatarUrl     头像URL
     * @param nickName      昵称
     */
    private fun handleLoginSuccess(type: LoginWayType, userId: Long?, avatarUrl: String?, nickName: String?) {
        // Push is stopped only if it is still running, so repeated logins do not call stopPush
        // twice.
        if (!JPushInterface.isPushStopped(this)) {
            JPushInterface.stopPush(this)
        }

        // 更新挂件
        if (getAppWidgetCount() > 0) {
            // Widget sync is started only when at least one widget is present.
            AppWidgetSyncStateWorker.start(this)
        }

        goBackToHistory(Activity.RESULT_OK, Intent().apply {
            // A missing server id is sent as 0L, so callers always get a long value.
            putExtra("user_id", userId ?: 0L)
            putExtra("login_type", type.typeName)
            putExtra("avatar_url", avatarUrl)
            putExtra("nick_name", nickName)
        })
    }

    /**
     * 显示页页面
     */
    private fun showWebPage(type: Int) {
        // Analytics receives 1 for the user agreement and 0 for the privacy policy.
        AnalyticsTracker.singleton().trackUserClickAgreement(if (type == TYPE_USER_AGREEMENT) 1 else 0)
        // The type selects the page title and the address passed to the web page screen.
        val (pageTitle, pageUrl) = if (type == TYPE_USER_AGREEMENT) {
            Pair("《用户服务协议》", "https://api.example/useragreement")
        } else {
            Pair("《棉棉月历隐私政策》", "https://api.example/privacyagreement")
        }
        navigateForward("/app/common/web_page") {
            this.withString("title", pageTitle)
            this.withString("content", pageUrl)
            // content_type 1 goes together with an address in content.
            this.withInt("content_type", 1)
            this.withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    companion object {
        /**
         * Passed to showWebPage by the privacy policy link.
         */
        private const val TYPE_USER_PRIVACY_POLICY: Int = 1                         // 用户政策
        /**
         * Passed to showWebPage by the user agreement link.
         */
        private const val TYPE_USER_AGREEMENT: Int = 2                              // 用户协议
        /**
         * The what value checked in LoginBoardHandler.handleMessage.
         */
        private const val MESSAGE_WECHAT_FETCHED_WXCODE: Int = 1010                 // 微信登录处理

        /**
         * The Intent extra key that the injector reads into forceLogin.
         */
        const val ARG_KEY_FORCE_LOGIN: String = "force_login"                       // 强制登录
    }
}
