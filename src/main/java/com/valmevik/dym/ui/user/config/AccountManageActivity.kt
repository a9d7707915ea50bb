/*
 * Lets a signed-in user link a QQ or WeChat account, change the bound phone number, open the
 * profile page, unregister the account or log out, and shows each binding's state from
 * UserGlobalConfig. A WeChat bind starts in wechatLogin, and the SDK's code comes back through a
 * broadcast receiver to onWxUiResultEvent. From there it is posted to LoginBoardHandler, which
 * calls wechatLoginFromServer to exchange the code and replace the binding. A QQ bind starts in
 * qqLogin, returns through onActivityResult and qqUiListener, then fetches the QQ user info and
 * calls qqLoginFromServer. The loginType field links the start of a bind to onActivityResult, and
 * the receiver must stay registered from onCreate until onDestroy.
 */
package com.valmevik.dym.ui.user.config

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.updateMarginsRelative
import cn.jpush.android.api.JPushInterface
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.plugin.jpush.JPush
import com.valmevik.dym.core.plugin.tencent.QQPlugin
import com.valmevik.dym.core.plugin.tencent.WechatPlugin
import com.valmevik.dym.core.plugin.tencent.api.WxApiRepo.getWechatAuthInfo
import com.valmevik.dym.core.plugin.tencent.entity.QQLoginCallbackInfo
import com.valmevik.dym.core.plugin.tencent.entity.QQSimpleUserInfo
import com.valmevik.dym.core.plugin.tencent.listener.SimpleUiListener
import com.valmevik.dym.core.plugin.tencent.receiver.WechatLoginCallbackReceiver
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.core.worker.AppWidgetSyncStateWorker
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.event.OnFinishActivityEvent
import com.valmevik.dym.databinding.ActivityAccountManageBinding
import com.valmevik.dym.ui.common.dialog.AlertMessageDialog
import com.valmevik.dym.ui.logio.LoginInformationDialog
import com.valmevik.dym.uim.user.UserCentralViewModel
import com.valmevik.dym.uim.user.config.AccountManageViewModel
import com.valmevik.dym.utils.view.getAppWidgetCount
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.string.toHideMobileNumber
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class AccountManageActivity : BaseActivity() {

    companion object {
        /**
         * 获取到微信Code码
         */
        private const val MESSAGE_WECHAT_FETCHED_WXCODE = 0x3F2

    }

    /**
     * Resolved through the ActivityViewBinding delegate; initializeView, onSyncUserProfileInfo and
     * handleLoginSuccess all work on this one instance.
     */
    private val binding: ActivityAccountManageBinding by ActivityViewBinding(
        ActivityAccountManageBinding::class.java, this
    )

    /**
     * Used only by execUnRegisterAccount; every binding call goes through accountManageViewModel.
     */
    private val userCentralViewModel: UserCentralViewModel by viewModels()
    private val accountManageViewModel: AccountManageViewModel by viewModels()

    /**
     * One lazily built listener is passed both to QQPlugin.login and to QQPlugin.handleResultData,
     * so either route ends in onQQUiResultEvent.
     */
    private val qqUiListener: SimpleUiListener by lazy {
        SimpleUiListener(::onQQUiResultEvent)
    }

    /**
     * The same instance must be registered in onCreate and unregistered in onDestroy; the lazy
     * delegate guarantees both calls see one object.
     */
    private val wxReceiver: WechatLoginCallbackReceiver by lazy {
        WechatLoginCallbackReceiver(::onWxUiResultEvent)
    }

    /**
     * Starts as None and becomes QQ or Wechat only when a bind attempt begins; it is never reset,
     * so later activity results are still forwarded to the QQ SDK once a QQ bind has been tried.
     */
    private var loginType: LoginWayType = LoginWayType.None

    /**
     * Assigned in onCreate; while it is null, onWxUiResultEvent drops the WeChat code.
     */
    private var handler: LoginBoardHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSystemBarStyleWithResources(
            R.color.transparent, false,
            R.color.color_bottom_navigator
        )

        // Registered before any click can start a WeChat bind, because the WeChat result reaches
        // this screen only as a broadcast.
        registerReceiver(wxReceiver, WechatLoginCallbackReceiver.defaultIntentFilter)

        // Bound to the main looper, so handleMessage and wechatLoginFromServer run on the UI
        // thread.
        handler = LoginBoardHandler(Looper.getMainLooper(), this)

        initializeView(binding)
    }

    private fun initializeView(binding: ActivityAccountManageBinding) {

        binding.toolbar.apply {
            title = ""
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                updateMarginsRelative(
                    marginStart,
                    AppUtils.getStatusBarHeight(this@AccountManageActivity),
                    marginEnd,
                    bottomMargin
                )
                layoutParams = this
            }
        }

        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener { goBackToHistory() }

        binding.tvTitle.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The title sits five sevenths of the status bar height from the top; for example,
                // 70 px gives 70 * 5 / 7 = 50f, and 63 px gives 45f, which toInt truncates to 45.
                val topMargin = AppUtils.getStatusBarHeight(this@AccountManageActivity) * 5f / 7
                updateMarginsRelative(marginStart, topMargin.toInt(), marginEnd, bottomMargin)
                layoutParams = this
            }
        }

        // A null or empty id leaves the label blank; otherwise it reads "UID: " followed by the
        // id.
        binding.tvUid.text = UserGlobalConfig.userSecurityId
            .run { if (isNullOrEmpty()) "" else ("UID: $this") }

        binding.llMobileAccountManage.setOnSingleTapListener { showChangeAccountPhoneDialog() }
        binding.llQqAccountManage.setOnSingleTapListener { qqLogin() }
        binding.llWechatAccountManage.setOnSingleTapListener { wechatLogin() }

        binding.llAccountManage.setOnSingleTapListener { showUserProfileInfoDialog() }
        // 注销
        binding.llUnregisterAccount.setOnSingleTapListener { showUnregisterAccountDialog() }

        // 退出登录
        binding.llLogout.setOnSingleTapListener { showLoginInformationDialog() }

    }


    /**
     * Returns with no change when no profile is cached, so the rows keep whatever they showed
     * before.
     */
    private fun onSyncUserProfileInfo(binding: ActivityAccountManageBinding) {

        val selfProfileInfo = UserGlobalConfig.selfProfileInfo ?: return

        // 手机号码
        if (TextUtils.isEmpty(selfProfileInfo.phoneNumber)) {
            binding.tvMobileStatus.text = "未绑定"
            binding.tvChangeMobileBind.visibility = View.GONE
        } else {
            // The number is shown masked by toHideMobileNumber, and the change link appears only
            // when a number exists.
            binding.tvMobileStatus.text = selfProfileInfo.phoneNumber?.toHideMobileNumber()
            binding.tvChangeMobileBind.visibility = View.VISIBLE
        }
        // 微信
        if (!TextUtils.isEmpty(selfProfileInfo.weixinOpenid)) {
            binding.tvWechatStatus.text = selfProfileInfo.weixinNickname
            binding.tvChangeWechatBind.visibility = View.VISIBLE
        } else {
            binding.tvWechatStatus.text = "未绑定"
            binding.tvChangeWechatBind.visibility = View.GONE
        }
        // QQ
        if (!TextUtils.isEmpty(selfProfileInfo.qqOpenId)) {
            binding.tvQqStatus.text = selfProfileInfo.qqNickName
            binding.tvChangeQqBind.visibility = View.VISIBLE
        } else {
            binding.tvQqStatus.text = "未绑定"
            binding.tvChangeQqBind.visibility = View.GONE
        }

        // The icon and nickname follow the stored UserGlobalConfig.loginType, not this screen's
        // loginType field; values outside the four listed cases leave both views unchanged.
        when (UserGlobalConfig.loginType) {
            LoginWayType.Wechat -> {
                AppUtils.getDrawableById(this, R.mipmap.ic_for_login_wechat).also {
                    DrawableCompat.setTint(it, AppUtils.getColorById(this, R.color.social_wechat_color))
                    binding.imgAccountType.setImageDrawable(it)
                }

                binding.tvNickName.text = UserGlobalConfig.userNickName
            }

            LoginWayType.QQ -> {
                AppUtils.getDrawableById(this, R.mipmap.ic_for_login_qq).also {
                    DrawableCompat.setTint(it, AppUtils.getColorById(this, R.color.social_qq_color))
                    binding.imgAccountType.setImageDrawable(it)
                }

                binding.tvNickName.text = UserGlobalConfig.userNickName
            }

            LoginWayType.Phone -> {
                AppUtils.getDrawableById(this, R.mipmap.ic_for_login_phone).also {
                    DrawableCompat.setTint(it, AppUtils.getColorById(this, R.color.social_phone_color))
                    binding.imgAccountType.setImageDrawable(it)
                }

                binding.tvNickName.text = UserGlobalConfig.userNickName

            }

            LoginWayType.None -> {
                // Resource id 0 clears the account-type icon for a guest.
                binding.imgAccountType.setImageResource(0)
                binding.tvNickName.text = "游客登录"
            }

            else -> {
                // Nothing
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so changes made on other screens show up when this one returns to
        // the front.
        onSyncUserProfileInfo(binding)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The QQ SDK reports its result through onActivityResult, so the data is forwarded only
        // after a QQ bind has been started here.
        if (loginType == LoginWayType.QQ) {
            QQPlugin.handleResultData(data, qqUiListener)
        }

        // When request code 1048584 comes back with RESULT_OK, the result and data are passed on
        // to goBackToHistory.
        if (requestCode == 1048584 && RESULT_OK == resultCode) {
            goBackToHistory(RESULT_OK, data)
        }

    }

    override fun onDestroy() {

        // Unregistered before super.onDestroy, pairing the registration made in onCreate.
        unregisterReceiver(wxReceiver)

        super.onDestroy()

    }

    private fun onQQUiResultEvent(isOk: Boolean, message: String?, callback: QQLoginCallbackInfo?) {

        HiLogger.singleton().info("QQ登录结果：$isOk, $message, $callback")

        // The SDK callback may arrive off the main thread; views and toasts are touched only
        // inside runOnUiThread.
        runOnUiThread {

            if (isOk && callback != null) {

                val plugin = QQPlugin.singleton()
                // The openid and token are stored in the plugin singleton first, because
                // qqLoginFromServer reads them back from it through getOpenId and getAccessToken.
                plugin.setOpenId(callback.openid)
                plugin.setAccessToken(callback.accessToken, callback.expiresIn)
                plugin.getUserInfo { res, msg, data ->
                    runOnUiThread {
                        if (res) {
                            qqLoginFromServer(data)
                        } else {
                            showToastMessage(msg)
                        }
                    }
                }

            } else {
                // 登录失败
                showToastMessage(message)
            }

        }
    }

    private fun onWxUiResultEvent(isOk: Boolean, message: String?, wxCode: String?) {

        HiLogger.singleton().info("微信登录结果：$isOk, $message, $wxCode")

        runOnUiThread {

            // Needs both a success flag and a non-empty code; otherwise the SDK message, which may
            // be null, is shown as a toast.
            if (isOk && !wxCode.isNullOrEmpty()) {

                if (handler == null) {
                    return@runOnUiThread
                }

                // The code is sent through the handler instead of calling wechatLoginFromServer
                // directly, so a message handled after the activity is gone is dropped by the
                // handler's weak reference.
                val msg = handler!!.obtainMessage(MESSAGE_WECHAT_FETCHED_WXCODE, wxCode)
                if (msg != null) {
                    msg.sendToTarget()
                }
            } else {
                // 登录失败
                showToastMessage(message)
            }

        }
    }


    private fun wechatLogin() {
        // The install check runs before loginType changes, so a missing app leaves the state
        // untouched.
        if (!WechatPlugin.isWechatInstalled()) {
            // 未安装微信
            showToastMessage(R.string.app_not_install_wechat)
            return
        }

        loginType = LoginWayType.Wechat

        // 调用Sdk - 微信登录
        WechatPlugin.singleton().login()

    }

    private fun wechatLoginFromServer(wxCode: String) {

        // The dialog cannot be cancelled, and every branch below dismisses it once.
        showLoadingDialog(cancelable = false)

        // There are two chained calls: the code is exchanged for auth info, then its openid and
        // nickname replace the bound account. A failure in the first call shows ret.message, and a
        // failure in the second shows res.message.
        accountManageViewModel.getWechatAuthInfo(wxCode) { ret ->
            if (ret is ApiCallback.Success) {

                accountManageViewModel.replaceWechatAccount(
                    ret.dataResult?.openid,
                    ret.dataResult?.nickname
                ) { res ->
                    dismissLoadingDialog()
                    if (res is ApiCallback.Success<*>) {
                        // The row is filled with the nickname from the first call's result, not
                        // from the replace response.
                        handleLoginSuccess(LoginWayType.Wechat, ret.dataResult?.nickname)
                    } else {
                        showToastMessage(res.message)
                    }
                }

            } else {
                dismissLoadingDialog()
                showToastMessage(ret.message)
            }
        }

    }

    private fun qqLogin() {

        if (!QQPlugin.isQQInstalled()) {
            // 请安装QQ
            showToastMessage(R.string.app_not_install_qq)
            return
        }

        // Set before the SDK login starts, so the result that comes back through onActivityResult
        // is forwarded to qqUiListener.
        loginType = LoginWayType.QQ

        // 第一步：QQ登录
        QQPlugin.singleton().login(this, true, qqUiListener) {

            // 第二步：获取登录用户信息
            QQPlugin.singleton().getUserInfo { res, msg, userInfo ->
                runOnUiThread {
                    if (res) {
                        qqLoginFromServer(userInfo)
                    } else {
                        showToastMessage(msg)
                    }
                }
            }

        }

    }

    /**
     * Sends whatever openid and token the QQPlugin singleton holds at call time, together with the
     * nickname from userInfo, which may be null.
     */
    fun qqLoginFromServer(userInfo: QQSimpleUserInfo?) {

        showLoadingDialog(cancelable = false)

        accountManageViewModel.replaceQQAccount(
            QQPlugin.singleton().getOpenId(),
            QQPlugin.singleton().getAccessToken(),
            userInfo?.nickname
        ) { res ->
            dismissLoadingDialog()
            if (res is ApiCallback.Success<*>) {
                handleLoginSuccess(LoginWayType.QQ, userInfo?.nickname)
            } else {
                showToastMessage(res.message)
            }
        }

    }

    /**
     * Stops JPush if it is running and starts the widget sync worker only when at least one widget
     * exists. It then updates the QQ or WeChat row directly without reloading the profile; Phone
     * and None change no row.
     */
    fun handleLoginSuccess(type: LoginWayType, nickName: String?) {

        if (!JPushInterface.isPushStopped(this)) {
            JPushInterface.stopPush(this)
        }

        // 同步桌面Widget
        if (getAppWidgetCount() > 0) {
            AppWidgetSyncStateWorker.start(this)
        }


        // QQ
        if (type == LoginWayType.QQ) {
            binding.tvQqStatus.text = nickName
            binding.tvChangeQqBind.visibility = View.VISIBLE
        } else if (type == LoginWayType.Wechat) {
            binding.tvWechatStatus.text = nickName
            binding.tvChangeWechatBind.visibility = View.VISIBLE
        }

    }

    private fun showChangeAccountPhoneDialog() {
        try {
            // Any dialog already shown under this tag is removed first. commitNow is tried before
            // commitNowAllowingStateLoss, because commitNow throws once the activity state has
            // been saved.
            val fragment = supportFragmentManager
                .findFragmentByTag("ChangeAccountPhoneDialog") as? ChangeAccountPhoneDialog

            if (fragment != null) {
                val beginTransaction = supportFragmentManager.beginTransaction()
                try {
                    beginTransaction.remove(fragment)
                    beginTransaction.commitNow()
                } catch (e: Exception) {
                    beginTransaction.commitNowAllowingStateLoss()
                    HiLogger.singleton().printStackTrace(e)
                }
            }

            val selfProfileInfo = UserGlobalConfig.selfProfileInfo
            // Passes 1 when the profile has no phone number (null, empty or no profile) and 2 when
            // it has one.
            val dialog = ChangeAccountPhoneDialog.newInstance(
                if (selfProfileInfo?.phoneNumber.isNullOrEmpty()) 1 else 2
            )
            // After a successful phone bind, the rows are re-rendered from the cached profile.
            dialog.onBindMobilePhoneSuccess = {
                onSyncUserProfileInfo(binding)
            }
            dialog.show(supportFragmentManager, "ChangeAccountPhoneDialog")
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    private fun showUserProfileInfoDialog() {
        // 曝光 - 查看账号信息
        AnalyticsTracker.singleton().trackShowUserAccountInfo()

        // Opens the profile route with a fade-in enter animation and no exit animation.
        navigateForward("/app/user/info") {
            withTransition(R.anim.fade_in, 0)
        }

    }

    private fun showUnregisterAccountDialog() {
        // 曝光
        AnalyticsTracker.singleton().trackUserClickUnregister()
        val dialog = AlertMessageDialog(this)
        dialog.hasTitle = true
        dialog.title = "确认注销账号？"
        dialog.message =
            "注销账号后，所有记录数据将清空，且无法找回，所有守护关系将自动解除，请提前告知你的守护者。"
        dialog.messageTextGravity = Gravity.CENTER_HORIZONTAL
        dialog.setPositiveButtonText("确认注销")
        dialog.setNegativeButtonText("按错啦")
        // Only a which value of 1 starts the unregister, and every click dismisses the dialog.
        dialog.setOnDialogClickListener { alertDialog, which ->
            if (1 == which) {
                // 点击
                execUnRegisterAccount()
            }
            alertDialog.dismiss()
        }
        dialog.show()
    }

    private fun execUnRegisterAccount() {
        AnalyticsTracker.singleton().trackUserDoUnregister()
        showLoadingDialog("正在注销...")
        // On success the steps run in order: disable pushes, stop the JPush service, post the
        // finish event, clear the app's stored data through ActivityManager, then exit. On failure
        // only msg is shown.
        userCentralViewModel.unregisterAccount { isOk, msg ->
            dismissLoadingDialog()
            if (isOk) {
                showToastMessage("注销成功")
                AppGlobalConfig.pushMessageEnabled = false
                JPush.stopService(this)
                EventBus.getDefault().post(OnFinishActivityEvent())
                (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                    .clearApplicationUserData()
                AppUtils.exitApplication()
            } else {
                showToastMessage(msg)
            }
        }
    }

    private fun showLoginInformationDialog() {
        // 曝光 - 点击主动退出登录
        AnalyticsTracker.singleton().trackUserLogout()

        // Uses the same remove-then-show pattern as the phone dialog, under
        // LoginInformationDialog.TAG.
        val tag = LoginInformationDialog.TAG
        try {
            val fragment = supportFragmentManager
                .findFragmentByTag(tag) as? LoginInformationDialog

            if (fragment != null) {
                val beginTransaction = supportFragmentManager.beginTransaction()
                try {
                    beginTransaction.remove(fragment)
                    beginTransaction.commitNow()
                } catch (e: Exception) {
                    beginTransaction.commitNowAllowingStateLoss()
                    HiLogger.singleton().printStackTrace(e)
                }
            }

            val dialog = LoginInformationDialog.newInstance()
            // Confirming in the dialog calls logoutAccount; this screen does nothing else on
            // logout.
            dialog.setOnDialogClickListener(object : LoginInformationDialog.OnDialogClickListener {
                override fun onSubmitLogout() {
                    logoutAccount()
                }
            })
            dialog.show(supportFragmentManager, tag)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }


    /**
     * Holds the activity only weakly, so pending messages do not keep it alive after it is
     * destroyed.
     */
    class LoginBoardHandler(looper: Looper, activity: AccountManageActivity) : Handler(looper) {

        // 引用基本组件实体类
        private val activityRefs: WeakReference<AccountManageActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {

            super.handleMessage(msg)

            // 首先判断Activity是否为空，为空就不再继续
            val activity = activityRefs.get() ?: return

            // Only the WeChat code message is acted on. Its obj is the code string posted by
            // onWxUiResultEvent, and every other what value is ignored.
            when (msg.what) {
                MESSAGE_WECHAT_FETCHED_WXCODE -> {
                    activity.wechatLoginFromServer(msg.obj.toString())
                }
                else -> {

                }
            }

        }
    }

}
