/*
 * Serves as the common base activity that adds shared behaviour to every screen derived from it:
 * EventBus subscription, an app foreground/background receiver that plays or pauses background
 * music, optional idle-touch detection, analytics page tracking, a floating partner-mode view for
 * classes annotated with AttachFloatView, and a reusable loading dialog. Each registration made in
 * onCreate is undone in onDestroy, so subclasses that override either must call super. Bus events
 * drive actions across screens: a finish event sends activities back, a logout event clears user
 * data and restarts at the guide route, and partner events refresh the floating view. Font scale
 * is forced to 1 through getResources, so text size ignores the system setting.
 */
package com.valmevik.dym.core.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import com.valmevik.dym.R
import com.valmevik.dym.core.anno.AttachFloatView
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.core.plugin.analysis.AnalyticsTools
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.plugin.jpush.JPush
import com.valmevik.dym.core.receiver.BaseAppStateChangedReceiver
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.core.service.BackgroundMusicService
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.event.BgMusicOperatorType
import com.valmevik.dym.data.event.OnFinishActivityEvent
import com.valmevik.dym.data.event.OnLogoutNotifyEvent
import com.valmevik.dym.data.event.OnPartnerRelationModeChanged
import com.valmevik.dym.data.event.OnReceivedTravelStarCard
import com.valmevik.dym.data.event.OnStartAppOverlaySettings
import com.valmevik.dym.data.event.OnSyncPartnerDataEvent
import com.valmevik.dym.data.listener.OnPartnerDataChangedListener
import com.valmevik.dym.data.obx.query.AppConfigInfoQuery
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.data.obx.query.UserReportStatusInfoQuery
import com.valmevik.dym.ui.common.dialog.DefaultLoadingDialog
import com.valmevik.dym.ui.common.dialog.ProtectionModeUsageDialog
import com.valmevik.dym.ui.common.widget.project.FloatViewManager
import com.valmevik.dym.ui.common.widget.project.PartnerModeView
import com.valmevik.dym.ui.launch.ConductActivity
import com.valmevik.dym.ui.launch.LaunchActivity
import com.valmevik.dym.ui.logio.PasswordLockActivity
import com.valmevik.dym.ui.user.partner.PartnerSwitchFragment
import com.valmevik.dym.utils.sound.SoundEffectType
import com.valmevik.dym.utils.sound.SoundEffectsTool
import com.valmevik.dym.utils.tools.TouchScreenSpy
import com.telvilia.framework.ui.activity.BasicActivity
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.getEnterAnimationId
import com.telvilia.framework.utils.view.getExitAnimationId
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 *@describe Activity 基类
 */

@SuppressLint("Registered")
open class BaseActivity : BasicActivity() {

    /**
     * Created on the first showLoadingDialog call and reused afterwards; the two text properties
     * below do nothing until it exists.
     */
    private var loadingDialog: DefaultLoadingDialog? = null
    /**
     * Set through setOnLongTimeNoneOperateOnScreen and invoked on the UI thread when the touch spy
     * reports no activity.
     */
    private var onLongTimeNoneOperateOnScreen: (() -> Unit)? = null
    /**
     * Created only when touchScreenSpyEnabled is true during onCreate; otherwise it stays null and
     * the touch forwarding and disposal skip it.
     */
    private var touchScreenSpy: TouchScreenSpy? = null
    /**
     * Created only for annotated classes; its PartnerModeView shows
     * UserGlobalConfig.currentRelationType and is refreshed on relation mode events.
     */
    private var floatViewManager: FloatViewManager? = null
    /**
     * Subclasses override this to true to get idle detection; it is read once in onCreate, so
     * later changes have no effect.
     */
    protected open val touchScreenSpyEnabled: Boolean = false
    /**
     * Read at both register and unregister, so it has to stay constant for the activity's lifetime
     * to keep the pair balanced.
     */
    protected open val isEventBusEnabled: Boolean = true

    /**
     * A null or empty value restores the dialog's default loading text instead of clearing the
     * message; reads return null while no dialog has been created.
     */
    protected var loadingDialogText: String?
        set(value) {
            if (!value.isNullOrEmpty()) {
                loadingDialog?.loadingMessage = value
            } else {
                loadingDialog?.loadingMessage = DefaultLoadingDialog.getDefaultLoadingText(this)
            }
        }
        get() = loadingDialog?.loadingMessage

    /**
     * Reads return false before any dialog exists.
     */
    protected var loadingDialogTextVisible: Boolean
        set(value) {
            loadingDialog?.loadingMessageVisible = value
        }
        get() = loadingDialog?.loadingMessageVisible ?: false

    /**
     * javaClass is the runtime class, so the annotation is looked up on the concrete subclass, and
     * the reflection runs again on every call.
     */
    private fun isRelationModeViewVisible(): Boolean =
        javaClass.isAnnotationPresent(AttachFloatView::class.java)

    /**
     * Both flags are read fresh on each resume and pause, so analytics starts only after the
     * privacy policy is accepted and analytics has initialised.
     */
    private val hasAnalysisPermission: Boolean
        get() = AppGlobalConfig.isAppPrivacyPolicyPromiseDone && AnalyticsTools.isAnalyticsInitSuccessful

    /**
     * One receiver per activity instance, so every live BaseActivity sends its own play or pause
     * command to the music service on each state change.
     */
    private val appStateChangedReceiver = object : BaseAppStateChangedReceiver() {
        override fun onAppStateChanged(state: MApplication.State) {
            when (state) {
                MApplication.State.BackToFront -> {
                    BackgroundMusicService.control(this@BaseActivity, BgMusicOperatorType.PLAY)
                }
                MApplication.State.FrontToBack -> {
                    BackgroundMusicService.control(this@BaseActivity, BgMusicOperatorType.PAUSE)
                }
                else -> {
                }
            }
            // Runs for every state, including the ones that have no music action.
            onReceivedAppStateChanged(state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (touchScreenSpyEnabled) {
            registerTouchScreenSpy()
        }
        if (isRelationModeViewVisible()) {
            // The tap handler opens the partner switch dialog, and the view starts with the
            // current relation type.
            floatViewManager = FloatViewManager.newInstance(PartnerModeView(this)).apply {
                setFloatingViewClick { showSwitchPartnerDialog() }
                (floatingView as? PartnerModeView)?.relation =
                    UserGlobalConfig.currentRelationType
            }
        }
        // Both registrations are paired with unregister calls in onDestroy.
        registerEventBus()
        BaseAppStateChangedReceiver.register(this, appStateChangedReceiver)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch is reported to the spy before normal dispatch, so touches consumed by child
        // views are also seen.
        touchScreenSpy?.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources runs the getResources override below, which resets fontScale to 1
        // before the superclass handles the new configuration.
        if (newConfig.fontScale != 1F) {
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    // Keeps the font scale fixed at 1 regardless of the system setting
    override fun getResources(): Resources {
        val res = super.getResources()
        // Changes the configuration in place and applies it with updateConfiguration, so later
        // reads already see 1 and skip this branch; a system scale of 1.3, for example, becomes
        // 1.0 on first access.
        if (res != null && res.configuration.fontScale != 1F) {
            res.configuration.fontScale = 1F
            res.updateConfiguration(res.configuration, res.displayMetrics)
        }
        return res
    }

    override fun onResume() {
        super.onResume()
        if (hasAnalysisPermission) {
            // Paired with MobclickAgent.onPause below; both use the same permission check.
            MobclickAgent.onResume(this)
        }
        if (isRelationModeViewVisible()) {
            // Attached on every resume but detached only in onDestroy.
            floatViewManager?.attachToActivity(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (hasAnalysisPermission) {
            MobclickAgent.onPause(this)
        }
    }

    override fun onDestroy() {
        touchScreenSpy?.dispose()
        if (isRelationModeViewVisible()) {
            floatViewManager?.detachFromActivity()
        }
        unregisterEventBus()
        BaseAppStateChangedReceiver.unregister(this, appStateChangedReceiver)
        // The superclass is destroyed last, after the spy, float view, bus and receiver are
        // released.
        super.onDestroy()
    }

    /**
     * 返回上个页面或者退出结果并播放返回音效
     */
    protected fun goBackToHistoryWithSoundEffect(
        type: SoundEffectType = SoundEffectType.CLOSE_PAGE,
        resultCode: Int? = null,
        data: Intent? = null,
        enterAnimId: Int = getEnterAnimationId(backEventAnimResourceIds),
        exitAnimId: Int = getExitAnimationId(backEventAnimResourceIds)
    ) {
        // The sound is requested first; the result code, data and animation ids are then passed
        // unchanged to goBackToHistory.
        SoundEffectsTool.singleton().play(type)
        super.goBackToHistory(resultCode, data, enterAnimId, exitAnimId)
    }

    private fun registerTouchScreenSpy() {
        touchScreenSpy = TouchScreenSpy.newInstance().apply {
            // runOnUiThread moves the callback to the main thread; if no callback has been set,
            // nothing runs.
            this.onNoneOperate = {
                runOnUiThread {
                    onLongTimeNoneOperateOnScreen?.invoke()
                }
            }
        }
    }

    /**
     * Replaces any earlier callback; it only fires when touchScreenSpyEnabled is true.
     */
    fun setOnLongTimeNoneOperateOnScreen(onLongTimeNoneOperateOnScreen: () -> Unit) {
        this.onLongTimeNoneOperateOnScreen = onLongTimeNoneOperateOnScreen
    }

    private fun registerEventBus() {
        try {
            // The isRegistered check keeps repeated calls from registering twice; any exception
            // from EventBus is logged instead of crashing onCreate.
            if (isEventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    private fun unregisterEventBus() {
        try {
            // Unregisters only when currently registered, so calling this twice is harmless.
            if (isEventBusEnabled && EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    protected fun showLoadingDialog(@StringRes msgId: Int, cancelable: Boolean = true) {
        val msg = getString(msgId)
        showLoadingDialog(msg, cancelable)
    }

    /**
     * The dialog is reused; if it is already showing, only cancelability changes and the current
     * message stays. Calling with "Saving" while "Loading" is shown, for example, keeps "Loading".
     */
    protected fun showLoadingDialog(message: String = getString(R.string.app_default_loading_message), cancelable: Boolean = true) {
        try {
            if (loadingDialog == null) {
                loadingDialog = DefaultLoadingDialog(this, message)
            }
            loadingDialog?.setCancelable(cancelable)
            loadingDialog?.setCanceledOnTouchOutside(cancelable)
            if (loadingDialog?.isShowing != true) {
                loadingDialog?.loadingMessage = message
                loadingDialog?.show()
            }
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    fun dismissLoadingDialog() {
        try {
            // Dismisses only a showing dialog; the instance is kept for the next show.
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    /**
     * Runs after the music handling for each app state change; it is empty here.
     */
    protected fun onReceivedAppStateChanged(state: MApplication.State) {

    }

    @Subscribe
    open fun onReceivedFinishActivityEvent(event: OnFinishActivityEvent) {
        // Compares exact classes, so ConductActivity ignores the finish-all event and outlives
        // finishAllActivities, while its subclasses do not.
        if (this::class == ConductActivity::class) {
            return
        }
        goBackToHistory()
    }

    @Subscribe
    fun onLogoutNotifyEvent(event: OnLogoutNotifyEvent) {
        // Exact class match, so the launch, conduct and password lock screens never log out from
        // this event, but their subclasses would.
        if (this::class in arrayOf(
                LaunchActivity::class,
                ConductActivity::class,
                PasswordLockActivity::class
            )
        ) {
            return
        }
        logoutAccount(true)
    }

    protected fun finishAllActivities() {
        // Every registered BaseActivity other than ConductActivity, including the sender, runs
        // goBackToHistory on this event.
        EventBus.getDefault().post(OnFinishActivityEvent())
    }

    /**
     * Stops push, clears both global configs and the profile cache, then deletes the stored
     * config, note and report records.
     */
    protected fun clearAllUserCache() {
        JPush.stopService(this)
        AppGlobalConfig.clearCache()
        UserGlobalConfig.clearCache()
        UserProfileInfoQuery.singleton().clearCache()
        AppConfigInfoQuery.singleton().deleteAll()
        UserNoteRecordInfoQuery.singleton().deleteAll()
        UserReportStatusInfoQuery.singleton().deleteAll()
    }

    protected fun logoutAccount(isForceLogout: Boolean = false) {
        clearAllUserCache()
        // NEW_TASK with CLEAR_TASK starts the guide route in a new task in place of the current
        // stack, and is_relogin tells the guide this is a re-login.
        navigateForwardWithCallback("/app/guide", {
            withBoolean("is_relogin", true)
            withTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }, onArrival = {
            if (!isForceLogout) {
                finishAllActivities()
            } else {
                Handler(Looper.getMainLooper()).postDelayed(
                    { finishAllActivities() },
                    6L
                )
            }
        })
    }

    private fun showGuideDialog() {
        // Shown only while the alert flag is set; dismissing clears the flag, so it appears once
        // until the flag is set again.
        if (AppGlobalConfig.appProtectionModeAlertEnabled) {
            val activity = this as FragmentActivity
            val tag = ProtectionModeUsageDialog.TAG
            try {
                // Remove a previously attached instance before showing a new one
                (activity.supportFragmentManager.findFragmentByTag(tag) as? ProtectionModeUsageDialog)?.let {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    try {
                        transaction.remove(it)
                        // commitNow removes the old fragment synchronously before show adds a new
                        // one with the same tag; if it throws, the state-loss variant is tried.
                        transaction.commitNow()
                    } catch (e: Exception) {
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
                ProtectionModeUsageDialog.newInstance().apply {
                    onDismiss = {
                        AppGlobalConfig.appProtectionModeAlertEnabled = false
                    }
                }.show(activity.supportFragmentManager, tag)
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
        }
    }

    private fun showSwitchPartnerDialog() {
        // The click is tracked before the dialog is built, even if showing it later fails.
        AnalyticsTracker.singleton().trackClickGlobalProtectionDialog()
        val activity = this as FragmentActivity
        val tag = PartnerSwitchFragment.TAG
        try {
            // Remove a previously attached instance before showing a new one
            (activity.supportFragmentManager.findFragmentByTag(tag) as? PartnerSwitchFragment)?.let {
                val transaction = activity.supportFragmentManager.beginTransaction()
                try {
                    transaction.remove(it)
                    // Same synchronous removal as in showGuideDialog, so only one switch dialog is
                    // attached under this tag.
                    transaction.commitNow()
                } catch (e: Exception) {
                    transaction.commitNowAllowingStateLoss()
                    HiLogger.singleton().printStackTrace(e)
                }
            }
            PartnerSwitchFragment.newInstance().apply {
                // Only a dismissal that reports a switch goes on to the protection mode guide.
                onDismissEvent = { switch ->
                    if (switch) {
                        showGuideDialog()
                    }
                }
            }.show(activity.supportFragmentManager, tag)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    @Subscribe
    fun onReceivedTravelStarCard(event: OnReceivedTravelStarCard) {
        navigateForward("/travel/received_friend_gift_dialog") {
            // BROUGHT_TO_FRONT with NEW_TASK lets any subscribed activity open the gift dialog
            // screen, with a fade-in and no exit animation.
            withTransition(R.anim.fade_in, 0)
            withFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    @Subscribe
    fun onStartAppOverlaySettingsEvent(event: OnStartAppOverlaySettings) {
        // The overlay permission settings screen is opened only from API 23 (M); on older versions
        // the event is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    @Subscribe
    fun onReceivedSyncPartnerDataEvent(event: OnSyncPartnerDataEvent) {
        // Only subclasses that implement the listener react; other activities ignore the sync
        // event.
        if (this is OnPartnerDataChangedListener) {
            onPartnerDataChanged()
        }
    }

    @Subscribe
    fun onReceivedPartnerRelationModeChangedEvent(event: OnPartnerRelationModeChanged) {
        // Activities without the annotation have no floating view to update.
        if (!isRelationModeViewVisible()) {
            return
        }
        (floatViewManager?.floatingView as? PartnerModeView)?.relation =
            UserGlobalConfig.currentRelationType
    }

}
