/*
 * Shows a full-screen Compose page with the text from riskInfo and a single login button. The
 * button is chosen from the login way in riskInfo and defaults to phone. Each way returns its
 * result by a different route. QQ results arrive through onActivityResult, then qqUiListener, then
 * onQQUiResultEvent, and finally the server in qqLoginFromServer. WeChat codes arrive through a
 * broadcast receiver and reach wechatLoginFromServer as a main-looper Handler message. Phone login
 * runs in another screen opened with request code 1048584. Back is swallowed, so the page closes
 * only through goBackToHistory, either after a server login or after a successful phone result;
 * the receiver and handler live from onCreate to onDestroy.
 */
package com.valmevik.dym.ui.logio

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import cn.jpush.android.api.JPushInterface
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.navigationBarsHeight
import com.google.accompanist.systemuicontroller.rememberSystemUiController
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
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.enums.LoginWayType.Companion.toLoginWayType
import com.valmevik.dym.data.http.user.UserAccountRiskOfMissingInfo
import com.valmevik.dym.uim.logio.LoginBoardViewModel
import com.valmevik.dym.utils.view.getAppWidgetCount
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.showToastMessage
import java.lang.ref.WeakReference

internal class AccountRiskOfMissingActivity : BaseActivity() {
    @JvmField
    var riskInfo: UserAccountRiskOfMissingInfo? = null
    private val loginBoardViewModel: LoginBoardViewModel by viewModels()

    /**
     * Starts as None, is set in onCreate from riskInfo, and is overwritten when a QQ, WeChat or
     * phone flow starts.
     */
    private var loginType: LoginWayType = LoginWayType.None
    /**
     * Created in onCreate and nulled in onDestroy; the null-safe call in onWxUiResultEvent drops
     * codes that arrive after destruction.
     */
    private var handler: LoginBoardHandler? = null

    override val backEventAnimResourceIds: Pair<Int, Int> = Pair(0, R.anim.fade_out)

    /**
     * One instance serves both the QQ login call and onActivityResult, so both paths end in
     * onQQUiResultEvent.
     */
    private val qqUiListener: SimpleUiListener by lazy {
        SimpleUiListener(::onQQUiResultEvent)
    }

    /**
     * First touched by registerReceiver in onCreate; the same instance is passed to
     * unregisterReceiver.
     */
    private val wxReceiver: WechatLoginCallbackReceiver by lazy {
        WechatLoginCallbackReceiver(::onWxUiResultEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // riskInfo is read right after this call, so injection has to happen first.
        Router.inject(this)

        // A null riskInfo or a null loginType gives Phone; a present loginType is mapped by
        // toLoginWayType.
        loginType = riskInfo?.loginType?.let { it.toLoginWayType() } ?: LoginWayType.Phone

        // Bound to the main looper, so wechatLoginFromServer runs on the UI thread.
        handler = LoginBoardHandler(Looper.getMainLooper(), this)
        // WeChat login results reach onWxUiResultEvent through this receiver.
        registerReceiver(wxReceiver, WechatLoginCallbackReceiver.defaultIntentFilter)

        setContent {
            PageContentView()
        }
    }

    @Composable
    private fun PageContentView() {
        val systemUiController = rememberSystemUiController()
        val bottomNavColor = colorResource(id = R.color.color_bottom_navigator)
        ProvideWindowInsets {
            // Reapplies the transparent status bar and the navigation bar color after each
            // successful composition.
            SideEffect {
                systemUiController.setStatusBarColor(Color.Transparent, false)
                systemUiController.setNavigationBarColor(bottomNavColor, darkIcons = false)
            }
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                bottomBar = { Spacer(Modifier.navigationBarsHeight()) },
                backgroundColor = Color.Transparent
            ) { innerPadding ->
                Box(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    ContentView(riskInfo?.content) {
                        // loginType is a plain var, not Compose state, so the button reflects its
                        // value at composition time.
                        when (loginType) {
                            LoginWayType.QQ -> QQLoginButton { onQQLogin() }
                            LoginWayType.Wechat -> WechatLoginButton { onWechatLogin() }
                            else -> PhoneLoginButton { onPhoneLogin() }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hops to the UI thread, then on success stores openid and token in the QQ plugin, fetches the
     * profile, and hands it to qqLoginFromServer; an SDK or profile failure shows its message as a
     * toast.
     */
    internal fun onQQUiResultEvent(
        isOk: Boolean,
        message: String?,
        callback: QQLoginCallbackInfo?
    ) {
        HiLogger.singleton().info("QQ登录结果：$isOk, $message")
        runOnUiThread {
            if (isOk && callback != null) {
                QQPlugin.singleton().apply {
                    setOpenId(callback.openid)
                    setAccessToken(callback.accessToken, callback.expiresIn)
                }.getUserInfo { ok, msg, info ->
                    runOnUiThread {
                        if (ok) {
                            qqLoginFromServer(info)
                        } else {
                            showToastMessage(msg)
                        }
                    }
                }
            } else {
                showToastMessage(message)
            }
        }
    }

    /**
     * Only a successful result with a non-empty code is posted to the handler; success with a null
     * or empty code is toasted like a failure.
     */
    internal fun onWxUiResultEvent(isOk: Boolean, message: String?, wxCode: String?) {
        HiLogger.singleton().info("微信登录结果：$isOk, $message")
        runOnUiThread {
            if (isOk && !wxCode.isNullOrEmpty()) {
                handler?.let {
                    val msg = it.obtainMessage(MESSAGE_WECHAT_FETCHED_WXCODE, wxCode)
                    msg?.sendToTarget()
                }
            } else {
                showToastMessage(message)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // loginType becomes QQ either in qqLogin or from riskInfo, so QQ result data is forwarded
        // only in those cases.
        if (loginType == LoginWayType.QQ) {
            // 将 QQ 登录结果交给 qqUiListener 处理。
            QQPlugin.handleResultData(data, qqUiListener)
        }

        // 手机号登录界面返回
        if ((requestCode == 1048584) && resultCode == RESULT_OK) {
            // 1048584 is the request code phoneLogin passes to navigateForward; the phone screen's
            // data is handed back as this page's result.
            goBackToHistory(resultCode, data)
        }
    }

    /**
     * Deliberately empty, so back does nothing and the page stays until a login finishes.
     */
    override fun onBackPressed() {
        // 屏蔽返回事件
    }

    override fun onDestroy() {
        // Drops any pending WeChat code message so wechatLoginFromServer never runs after
        // destruction.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(wxReceiver)
        super.onDestroy()
    }

    private fun wechatLogin() {
        if (!WechatPlugin.isWechatInstalled()) {
            showToastMessage(R.string.app_not_install_wechat)
        } else {
            loginType = LoginWayType.Wechat
            // 调起微信
            WechatPlugin.singleton().login()
        }
    }

    /**
     * Runs two server steps: it exchanges wxCode for auth info, then logs in with that openid and
     * nickname. The non-cancelable dialog is dismissed once, either in the login callback or on
     * the first step's failure.
     */
    private fun wechatLoginFromServer(wxCode: String?) {
        AnalyticsTracker.singleton().trackUserLoginConfirm(LoginWayType.Wechat)

        showLoadingDialog(cancelable = false)
        loginBoardViewModel.getWechatAuthInfo(wxCode) { result ->
            when (result) {
                is ApiCallback.Success -> {
                    val data = result.dataResult
                    loginBoardViewModel.loginByWechat(data?.openid, data?.nickname, true) { ok, msg, info ->
                        dismissLoadingDialog()

                        if (ok) {
                            // The id, avatar and nickname come from the login reply, not from the
                            // auth info.
                            goBackWithData(
                                LoginWayType.Wechat,
                                info?.id,
                                info?.weixinAvatar,
                                info?.weixinNickname
                            )
                        } else {
                            showToastMessage(msg)
                        }
                    }
                }
                else -> {
                    dismissLoadingDialog()
                    showToastMessage(result.message)
                }
            }
        }
    }

    private fun qqLogin() {
        if (!QQPlugin.isQQInstalled()) {
            showToastMessage(R.string.app_not_install_qq)
        } else {
            loginType = LoginWayType.QQ
            // 调起手Q， 执行登录操作。
            QQPlugin.singleton().login(this, listener = qqUiListener) {
                QQPlugin.singleton().getUserInfo { ok, msg, info ->
                    runOnUiThread {
                        if (ok) {
                            qqLoginFromServer(info)
                        } else {
                            showToastMessage(msg)
                        }
                    }
                }
            }
        }
    }

    internal fun qqLoginFromServer(userInfo: QQSimpleUserInfo?) {
        AnalyticsTracker.singleton().trackUserLoginConfirm(LoginWayType.QQ)
        showLoadingDialog(cancelable = false)
        // openid and token are read back from the plugin, which onQQUiResultEvent fills before it
        // calls this.
        loginBoardViewModel.loginByQQ(QQPlugin.singleton().getOpenId(), QQPlugin.singleton().getAccessToken(), userInfo?.nickname, true) { ok, msg, info ->
            dismissLoadingDialog()

            if (ok) {
                // Only the id comes from the server reply; the avatar and nickname come from the
                // QQ profile.
                goBackWithData(
                    LoginWayType.QQ,
                    info?.id,
                    userInfo?.figureurlQq2,
                    userInfo?.nickname
                )
            } else {
                showToastMessage(msg)
            }
        }
    }

    private fun phoneLogin() {
        loginType = LoginWayType.Phone
        AnalyticsTracker.singleton().trackUserLoginConfirm(LoginWayType.Phone)

        // 打开手机号登录
        navigateForward("/app/logio/login_by_phone", 1048584) {
            withBoolean("is_relogin", true)
            withTransition(0, 0)
        }
    }

    /**
     * Returns RESULT_OK with extras. For example, a null uid gives user_id 0L, login_type carries
     * typeName, and avatar_url and nick_name may be null.
     */
    internal fun goBackWithData(type: LoginWayType, uid: Long?, avatar: String?, nickName: String?) {
        // 停止推送
        if (!JPushInterface.isPushStopped(this)) {
            JPushInterface.stopPush(this)
        }

        // With 0 widgets the worker is skipped; one or more widgets starts it.
        if (getAppWidgetCount() > 0) {
            // 有桌面小组件时才同步组件状态
            AppWidgetSyncStateWorker.start(this)
        }

        val intent = Intent().apply {
            putExtra("user_id", uid ?: 0L)
            putExtra("login_type", type.typeName)
            putExtra("avatar_url", avatar)
            putExtra("nick_name", nickName)
        }
        goBackToHistory(RESULT_OK, intent)
    }

    /**
     * All three button handlers record the same click event before starting their flow.
     */
    internal fun onQQLogin() {
        AnalyticsTracker.singleton().trackClickAccountRiskOfMissingForLogin()
        qqLogin()
    }

    internal fun onWechatLogin() {
        AnalyticsTracker.singleton().trackClickAccountRiskOfMissingForLogin()
        wechatLogin()
    }

    internal fun onPhoneLogin() {
        AnalyticsTracker.singleton().trackClickAccountRiskOfMissingForLogin()
        phoneLogin()
    }

    companion object {
        /**
         * Same key that the Autowired class reads; callers put the Parcelable under it.
         */
        const val ARG_KEY_DATA = "transition_data"

        /**
         * The what value for the WeChat code message; handleMessage ignores any other value.
         */
        private const val MESSAGE_WECHAT_FETCHED_WXCODE = 1010

        @SuppressLint("HandlerLeak")
        internal class LoginBoardHandler(
            looper: Looper,
            activity: AccountRiskOfMissingActivity
        ) : Handler(looper) {
            /**
             * A weak reference lets the activity be collected while messages wait; handleMessage
             * returns early once it is gone.
             */
            private val activityRefs = WeakReference(activity)

            @Suppress("UastIncorrectHandlerDeclaration")
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                val activity = activityRefs.get() ?: return
                when (msg.what) {
                    // msg.obj is the non-empty wxCode posted by onWxUiResultEvent.
                    MESSAGE_WECHAT_FETCHED_WXCODE -> activity.wechatLoginFromServer(msg.obj.toString())
                }
            }
        }
    }
}
