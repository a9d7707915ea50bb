/*
 * Runs the launch screen. It hides the system bars, then either shows the privacy consent dialogs,
 * runs first-run data setup, or fetches a splash ad config and shows a splash ad. From there it
 * routes to the guide, app-lock or home page. Every route onward except the VIP-center button
 * passes through jumpToNextPage, which is gated by the shared canJump flag, so a jump requested
 * while paused waits until onResume. Delayed navigations are posted on a main-looper handler that
 * onDestroy clears. getAdsInformation must set the custom ad size before the SDK reports a custom
 * ad, because applyAdvertView reads it.
 */
package com.valmevik.dym.ui.launch

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.alibaba.android.arouter.facade.Postcard
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForwardWithCallback
import com.valmevik.dym.data.config.AdsConfig
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.databinding.ActivityLaunchBinding
import com.valmevik.dym.ui.main.MainActivity
import com.valmevik.dym.uim.launch.LaunchViewModel
import com.valmevik.dym.utils.app.AppUtils
import com.valmevik.dym.utils.app.DeviceIDUtils
import com.valmevik.dym.utils.view.showPrivacyPolicyPromiseAgainDialog
import com.valmevik.dym.utils.view.showPrivacyPolicyPromiseDialog
import com.valmevik.ntadsdk.itr.SplashAdCallBack
import com.valmevik.ntadsdk.manager.SplashAdManager
import com.telvilia.framework.utils.app.AppUtils.exitApplication
import com.telvilia.framework.utils.app.AppUtils.getColorById
import com.telvilia.framework.utils.app.AppUtils.getScreenWidth
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

/**
 * 功能描述：开屏页，负责开屏广告展示及跳转到下一页面
 */
class LaunchActivity : AppCompatActivity() {

    private val binding by ActivityViewBinding(ActivityLaunchBinding::class.java, this)

    private val launchViewModel by viewModels<LaunchViewModel>()

    /**
     * Custom ad slot size in pixels. It stays 0 until getAdsInformation computes it, and
     * applyAdvertView sizes the SDK's ad view with it.
     */
    private var customAdDisplayWidth: Int = 0
    private var customAdDisplayHeight: Int = 0

    // 是否从广告页回调过来的
    @JvmField
    var isAdvertLayer: Boolean = false

    /**
     * Posts delayed navigations on the main thread. onDestroy sets it to null, after which
     * prepareGotoNextPage's safe call drops any new delayed jump.
     */
    private var handler: LaunchHandler? = LaunchHandler(Looper.getMainLooper())

    /**
     * Created only on the first getAdsInformation call, so paths that never show an ad never build
     * the manager.
     */
    private val adManager by lazy {
        SplashAdManager()
    }

    // 使用 internal 修饰符，允许同一 module 内的其他类访问（包括内部类）
    internal val canJump = AtomicBoolean(false)

    /**
     * Ad SDK listener. Success callbacks reveal the logo and close button, error and dismissal
     * hand off to jumpToNextPage, and ticks refresh the skip label.
     */
    private val adCallBack = object : SplashAdCallBack {
        override fun onAdSuccess() {
            setAdsUIVisible(binding, true)
            HiLogger.singleton().info("开屏广告: onAdSuccess 被调用")
        }

        // A non-null custom view is wrapped in the launch ad card before the ad UI is revealed. A
        // null view still reveals the logo and close button.
        override fun onCustomAdSuccess(adView: View?, fullScreen: Boolean, title: String?, desc: String?) {
            adView?.apply {
                applyAdvertView(this)
            }
            setAdsUIVisible(binding, true)
            HiLogger.singleton().info("开屏广告: onCustomAdSuccess 被调用，参数（adView!=null的结果${adView != null}, 是否全屏=${fullScreen}, 标题=${title}, 描述=${desc}）")
        }

        private fun applyAdvertView(adsView: View) {
            // Inflated without a parent so it can be added to nativeAdsContainer later with
            // match-parent params.
            val rootView = LayoutInflater.from(this@LaunchActivity).inflate(R.layout.view_launch_ads, null, false)
            val imgAdsBg = rootView.findViewById<View>(R.id.img_ads_bg)
            (imgAdsBg.layoutParams as RelativeLayout.LayoutParams).run {
                // The 15dp top margin is skipped on screens that AppUtils reports as having a
                // special aspect.
                if (!AppUtils.isScreenSpecialAspect(this@LaunchActivity)) topMargin =
                    DensityUtils.toPxDimensionSize(R.dimen.dp_15)
                // The card is 86.1% of screen width, and its height keeps the 0.6724512 ratio. On
                // a 1080px screen: width 929, height 929 / 0.6724512 ≈ 1381.
                width = (getScreenWidth(this@LaunchActivity) * 0.861F).toInt()
                height = (width / 0.6724512F).toInt()
                imgAdsBg.layoutParams = this
            }

            val cli = rootView.findViewById<View>(R.id.img_ads_bg_topper)
            (cli.layoutParams as RelativeLayout.LayoutParams).run {
                width = getScreenWidth(this@LaunchActivity)
                // The topper spans the full width. For 1080px that gives a height of 1080 /
                // 1.4648438 ≈ 737.
                height = (width / 1.4648438F).toInt()
                cli.layoutParams = this
            }


            // 除背景外的子视图整体上移
            val translationY = -DensityUtils.toPxDimension(R.dimen.dp_50)
            val rootViewGroup = rootView as ViewGroup
            val childCount = rootViewGroup.childCount
            // img_bg keeps its position, while every other direct child is shifted up by 50dp.
            for (i in 0 until childCount) {
                val v = rootViewGroup.getChildAt(i)
                if (v.id != R.id.img_bg) {
                    v.translationY = translationY.toFloat()
                }
            }

            rootView.findViewById<FrameLayout>(R.id.fl_ads_container).run {
                visibility = View.VISIBLE
                addView(adsView)
                // Layout params are set after addView, using the size from getAdsInformation, so
                // the ad view fills exactly the computed slot.
                adsView.layoutParams = FrameLayout.LayoutParams(customAdDisplayWidth, customAdDisplayHeight)
                adsView.requestLayout()
            }
            binding.nativeAdsContainer.addView(rootView, RelativeLayout.LayoutParams(-1, -1))
        }

        override fun onAdError(message: String?) {
            HiLogger.singleton().info("开屏广告: onAdError 被调用, 错误信息=$message")
            // Jumps after the 2-second delay. It always passes false as the first-run flag, so the
            // guide route is never chosen from here.
            jumpToNextPage(false, JUMP_SECOND_TIME)
        }

        override fun onAdClicked(title: String?, url: String?, isNtAd: Boolean, openURLInSystemBrowser: Boolean): Boolean {
            HiLogger.singleton().info("开屏广告: onAdClicked 被调用, 参数： title=$title, url=$url, isNtAd=$isNtAd, openURLInSystemBrowser=$openURLInSystemBrowser")
            // Returns false for every click. The SDK decides what that result means.
            return false
        }

        override fun onAdTick(millisUntilFinished: Long) {
            // Rounds to the nearest second. 2400 ms gives "Skip 2s", and 400 ms rounds to 0, which
            // shows the bare skip label.
            val seconds = (millisUntilFinished * 1.0F / 1000.0F).roundToInt()
            val seconds2str = if (seconds > 0) " ${seconds}s" else ""
            binding.sv.text = "${getString(R.string.activity_launch_btn_skip)}$seconds2str"
            HiLogger.singleton().info("开屏广告: onAdTick 被调用, 参数：seconds=$seconds")
        }

        override fun onAdDismissed() {
            HiLogger.singleton().info("开屏广告: onAdDismissed 被调用")
            // Navigates at once. If paused, jumpToNextPage only re-arms canJump, and onResume
            // completes the jump.
            jumpToNextPage(false, 0L)
        }

        override fun splashAdPrice(price: String?, extra: String?) {
            HiLogger.singleton().info("开屏广告: splashAdPrice 被调用，参数：p0=$price, p1=$extra")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the binding is first used in initializer, so the
        // window flags are set before any content is shown.
        setAdvertUiScreenAdapter()
        super.onCreate(savedInstanceState)
        // Router injection happens before initializer, which reads isAdvertLayer to choose its
        // branch.
        Router.inject(this)
        initializer(binding)
    }

    private fun setAdvertUiScreenAdapter() {
        // On Android 11 and later, the insets controller hides the system bars and lets content
        // draw into the short-edge cutout. Older versions use the fullscreen flag and a fixed
        // navigation bar color instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            WindowInsetsControllerCompat(window, window.decorView).apply {
                isAppearanceLightStatusBars = true
                hide(WindowInsetsCompat.Type.systemBars())
            }
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
            // Light status bar icons need API 23, so the flag is added only from M onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.navigationBarColor = getColorById(this, R.color.color_bottom_navigator)
        }
    }

    private fun initializer(binding: ActivityLaunchBinding) {
        // Arms canJump before calling jumpToNextPage, so its getAndSet sees true and navigation
        // proceeds instead of only re-arming.
        val directJump: (delayTime: Long) -> Unit = {
            canJump.set(true)
            jumpToNextPage(
                isAppFirstRun = AppGlobalConfig.isAppFirstRun,
                delayedTime = it
            )
        }

        // Non-VIP users get an ad only when the view model returns a non-null config, and
        // otherwise jump directly. VIP users skip ads but wait at least 2 seconds, so a delay of 0
        // becomes 2000 ms.
        val showAdsInformation: (delayedTime: Long) -> Unit = { delayedTime ->
            if (!UserGlobalConfig.isVipUser) {
                launchViewModel.getSplashAdvertConfig { advertConfig ->
                    if (advertConfig != null) getAdsInformation() else directJump(delayedTime)
                }
            } else {
                // VIP用户不展示广告，直接跳转
                directJump(if (delayedTime <= 0) JUMP_SECOND_TIME else delayedTime)
            }
        }

        // The logo container and close button stay hidden until an ad succeeds.
        setAdsUIVisible(binding, false)

        binding.lottieLaunch.also {
            it.layoutParams = (it.layoutParams as FrameLayout.LayoutParams).apply {
                // 根据屏幕宽度设置Lottie高度
                height = getScreenWidth(this@LaunchActivity).div(0.8073654F).toInt()
            }
        }

        binding.btnCloseAd.setOnSingleTapListener {
            // 跟踪进入会员中心的行为
            AnalyticsTracker.singleton().trackEnterVipCenter(1)

            // Clears canJump both before and on arrival at the VIP center. An ad dismissal while
            // away then only re-arms the flag, and onResume performs the jump.
            canJump.set(false)
            this@LaunchActivity.navigateForwardWithCallback(
                "/app/vip_center",
                onArrival = { canJump.set(false) }
            )
        }

        // isAdvertLayer set skips consent, launch counting and data setup, and goes straight to
        // the ad config request.
        if (isAdvertLayer) { // 直接取值显示广告页面
            showAdsInformation(0L)
        } else {
            launchViewModel.recordAppLaunchAtLeast3Times()
            if (!AppGlobalConfig.isAppPrivacyPolicyPromiseDone) { // 是否已同意服务条款
                showPrivacyPolicyPromiseDialog()
            } else {
                // The callback's first argument is true only on first run, and is named
                // isFirstInit here. So first runs jump directly after setup, and later runs go on
                // to the ad check.
                requestPermissions { initializePassed ->
                    execInitializeWork { isFirstInit, delayedTime ->
                        if (initializePassed && !isFirstInit) showAdsInformation(delayedTime) else directJump(delayedTime)
                    }
                }
            }
        }
    }

    private fun setAdsUIVisible(binding: ActivityLaunchBinding, isVisible: Boolean) {
        binding.rlLogoContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The close button needs the ad UI shown, tokens enabled and a non-VIP user.
        binding.btnCloseAd.visibility =
            if (isVisible && UserGlobalConfig.isTokenEnabled && !UserGlobalConfig.isVipUser) View.VISIBLE
            else View.GONE
    }

    private fun requestPermissions(onResult: (granted: Boolean) -> Unit) {
        // Reports success synchronously, so the callers' init chains run immediately.
        onResult(true)
    }

    internal fun execInitializeWork(onInitFinished: (initializeOk: Boolean, step: Long) -> Unit) {
        // Falls back to the device ID when no unique ID is stored, and makes sure a profile row
        // exists for it before any first-run work.
        if (AppGlobalConfig.appUniqueUid.isEmpty()) {//使用设备ID作为用户唯一标识
            AppGlobalConfig.appUniqueUid = DeviceIDUtils.getDeviceId(this)
        }
        UserProfileInfoQuery.singleton().addIfNotExists(AppGlobalConfig.appUniqueUid)
        if (AppGlobalConfig.isAppFirstRun) { //第一次启动
            val startTime = System.currentTimeMillis()
            // A database already initialized only needs distinctDataSource. Otherwise full
            // initialization runs, and its time counts against the 2-second launch wait.
            if (AppGlobalConfig.isAppDatabaseInit) { //数据库是否已初始化
                ObjectBox.distinctDataSource {
                    onInitFinished(true, 0L)
                }
            } else {
                ObjectBox.initializerDataSource {
                    val costTime = System.currentTimeMillis() - startTime
                    runOnUiThread {
                        // Subtracts setup time from the 2-second budget, never going below 0. 600
                        // ms of setup leaves a 1400 ms delay, and 2500 ms leaves none.
                        onInitFinished(true, (JUMP_SECOND_TIME - costTime).coerceAtLeast(0L))
                    }
                }
            }
        } else {
            //预加载生理期展示信息
            launchViewModel.preloadMensesDisplayInfo()
            // Later launches report false with no delay. The caller reads that as "not first init"
            // and goes to the ad check.
            onInitFinished(false, 0L)
        }
    }

    private fun showPrivacyPolicyPromiseDialog() {
        showPrivacyPolicyPromiseDialog(
            onPromise = {
                // 标记应用同意隐私政策
                AppGlobalConfig.isAppPrivacyPolicyPromiseDone = true

                // 初始化第三方SDK
                (application as MApplication).initializerThirdSDK()

                // 跟踪用户同意隐私政策行为
                AnalyticsTracker.singleton().trackUserPrivacyPolicyAgree()
                requestPermissions {
                    // After fresh consent, the first argument is ignored and no ad is shown.
                    // canJump is armed and the app jumps with the current first-run flag.
                    execInitializeWork { _, delayedTime ->
                        canJump.set(true)
                        jumpToNextPage(AppGlobalConfig.isAppFirstRun, delayedTime)
                    }
                }
            },
            onRefuse = {
                // 用户不同意隐私政策，显示再次确认对话框
                showPrivacyPolicyPromiseAgainDialog()
            }
        )
    }

    /**
     * Accepting again reopens the main consent dialog. Refusing here records the refusal and
     * closes the app.
     */
    private fun showPrivacyPolicyPromiseAgainDialog() {
        showPrivacyPolicyPromiseAgainDialog(
            onPromise = {
                // 重定向到隐私政策对话框
                showPrivacyPolicyPromiseDialog()
            },
            onRefuse = {
                // 跟踪用户不同意隐私政策行为
                AnalyticsTracker.singleton().trackUserPrivacyPolicyDisagree()

                // 关闭应用
                finish()
                exitApplication()
            }
        )
    }

    /**
     * 启动广告
     */
    internal fun getAdsInformation() {
        // Uses the card's 0.861 width factor minus 20dp padding on each side. On a 1080px screen,
        // with dp_20 at 60px and dp_14 at 42px: width 929.88 − 120 → 809. Height is (809 /
        // 0.6724512 − 84) × 0.42 ≈ 470.
        val imgBgWidth = (getScreenWidth(this) * 0.861F - 2 * DensityUtils.toPxDimensionSize(R.dimen.dp_20)).toInt()
        this.customAdDisplayWidth = imgBgWidth
        val imgBgHeight = ((imgBgWidth / 0.6724512F) - DensityUtils.toPxDimension(R.dimen.dp_14) * 2) * 0.42F
        customAdDisplayHeight = imgBgHeight.toInt()
        // The size fields above must be set before showSplashAd, since onCustomAdSuccess may read
        // them through applyAdvertView.
        adManager.registerClickedViews(listOf(binding.rlClickContainer))
        adManager.setCustom(true, customAdDisplayWidth, customAdDisplayHeight)
        //展示开屏广告
        adManager.showSplashAd(
            "SPLASH_AD_PLACEMENT_ID", this, binding.nativeAdsContainer, binding.sv,
            DensityUtils.convertDip2px(this, 120f).toInt(), adCallBack
        )
    }

    override fun onPause() {
        super.onPause()
        // The pause and resume handling of canJump applies only when AdsConfig reports ad SDK
        // support.
        if (AdsConfig.isSupportAdSdk()) {
            canJump.set(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (AdsConfig.isSupportAdSdk()) {
            // Completes a jump that was requested while paused. On the first resume canJump is
            // still false, so the flag is only armed.
            if (canJump.get() && !AppGlobalConfig.isAppFirstRun) {
                jumpToNextPage(false, 0)
            }
            canJump.set(true)
        }
    }

    /**
     * Back and Home key events are consumed, so this screen cannot be backed out of.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        if (arrayOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME).contains(keyCode)) true
        else super.onKeyDown(keyCode, event)

    override fun onDestroy() {
        // Drops any pending delayed navigation, so it cannot start a page after this activity is
        // destroyed.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()
    }

    internal fun jumpToNextPage(isAppFirstRun: Boolean, delayedTime: Long) {
        // 当前不允许跳转时，仅标记为可跳转
        if (!canJump.getAndSet(false)) {
            canJump.set(true)
            return
        }

        // 新手导航完成后直接返回
        if (isAppFirstRun && ConductActivity.isAlive()) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finish()
            return
        }

        // When returning to the foreground, the route is guide, lock or home. Otherwise the lock
        // screen wins first, then an existing main activity is reused by just finishing, and only
        // then is guide or home routed.
        when (MApplication.appState) {
            MApplication.State.BackToFront -> {
                val nextPageRoute = if (isAppFirstRun) {
                    "/app/guide"
                } else {
                    if (UserGlobalConfig.lockAppEnabled) {
                        "/app/logio/password_lock"
                    } else {
                        "/app/home"
                    }
                }
                prepareGotoNextPage(nextPageRoute, delayedTime)
            }
            else -> when {
                UserGlobalConfig.lockAppEnabled -> prepareGotoNextPage(
                    nextPageRouteName = "/app/logio/password_lock",
                    delayTime = delayedTime
                )
                MainActivity.isAlive() -> {
                    // 主页面已存在时直接关闭当前页面，不使用过渡动画
                    finish()
                    overridePendingTransition(R.anim.no_transition, R.anim.no_transition)
                }
                else -> prepareGotoNextPage(
                    nextPageRouteName = if (isAppFirstRun) "/app/guide" else "/app/home",
                    delayTime = delayedTime
                )
            }
        }
    }

    /**
     * The 5-second default applies only when no delay is passed. A delay of 0 or less navigates
     * immediately instead of posting.
     */
    private fun prepareGotoNextPage(
        nextPageRouteName: String,
        delayTime: Long = JUMP_WAIT_TIME,
        onExtraHandle: Postcard.() -> Unit = {}
    ) {
        if (delayTime <= 0L) {
            execNavigateNextPage(nextPageRouteName, onExtraHandle)
        } else {
            handler?.postDelayed(
                { execNavigateNextPage(nextPageRouteName, onExtraHandle) },
                delayTime
            )
        }
    }

    private fun execNavigateNextPage(nextPageRouteName: String, onExtraHandle: Postcard.() -> Unit) {
        // Hands the route and the Postcard extras to NavigateForwardCallback, and passes a
        // FinishActivityOnNavigate for this activity as the arrival handler.
        navigateForwardWithCallback(
            nextPageRouteName,
            NavigateForwardCallback(nextPageRouteName, onExtraHandle),
            onArrival = FinishActivityOnNavigate(this)
        )
    }

    companion object {
        private const val JUMP_WAIT_TIME = 5000L
        /**
         * Used as the delay after an ad error, the minimum VIP wait, and the time budget for
         * first-run database setup.
         */
        private const val JUMP_SECOND_TIME = 2000L

        const val ARG_KEY_IS_ADVERT_LAYER = "is_advert_layer"
        /**
         * A plain Handler bound to the looper it is given, which here is the main looper.
         */
        private class LaunchHandler(looper: Looper) : Handler(looper)
    }


}
