package com.valmevik.dym.core.app

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTools
import com.valmevik.dym.core.plugin.jpush.JPush
import com.valmevik.dym.core.plugin.tencent.WechatPlugin
import com.valmevik.dym.core.receiver.BaseAppStateChangedReceiver
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.service.BackgroundMusicServiceConnector
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.ui.launch.LaunchActivity
import com.valmevik.dym.ui.logio.PasswordLockActivity
import com.valmevik.dym.ui.logio.RetrievePasswordActivity
import com.valmevik.dym.ui.main.MainActivity
import com.valmevik.dym.utils.sound.SoundEffectsTool
import com.valmevik.dym.wxapi.WXEntryActivity
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger

/** The Application under its older name; callers of either name reach the same class. */
typealias DymApplication = MApplication

class MApplication : Application(), Application.ActivityLifecycleCallbacks {
  private var activityCounter = 0 // 用于判断当前App是否处于生命周期

  override fun onCreate() {
    super.onCreate()
    // app级活动生命周期监听器
    registerActivityLifecycleCallbacks(this)
    initApplication()
  }
  /** 字体缩放比例不为默认值时，重新校正为默认值 */
  override fun onConfigurationChanged(newConfig: Configuration) {
    // Reading resources calls the getResources() override below, which resets fontScale as a side
    // effect. The value itself is discarded.
    if (newConfig.fontScale != 1f) resources
    super.onConfigurationChanged(newConfig)
  }
  /** 保持字体缩放比例为默认值 */
  override fun getResources(): Resources {
    val resources = super.getResources()
    // Forces fontScale back to 1, so the system font-size setting never scales app text.
    if (resources != null && resources.configuration.fontScale != 1f) {
      // 非默认值
      val configuration = resources.configuration
      configuration.fontScale = 1f
      resources.updateConfiguration(configuration, resources.displayMetrics)
    }
    return resources
  }

  override fun onTerminate() {
    // app级活动生命周期监听器
    unregisterActivityLifecycleCallbacks(this)
    super.onTerminate();
  }

  /** Application 初始化 */
  private fun initApplication() {
    instance = this
    // 初始化 APP 全局文字字体
    initAppGlobalFontTypeface()
    // ObjectBox的初始化工作，用于本地数据库存储
    ObjectBox.initializer(this)
    // 软件全局音效初始化
    SoundEffectsTool.initializer(this)
    // 背景音乐服务：绑定后按设置播放，前后台切换与设置开关通过广播控制它
    BackgroundMusicServiceConnector(this).bindService()
    // Third-party SDKs start only once the privacy policy is accepted (see initializerThirdSDK).
    if (AppGlobalConfig.isAppPrivacyPolicyPromiseDone) initializerThirdSDK()

    /**
     * 确保只在主进程做此逻辑
     */
    val pid = android.os.Process.myPid()
    val processName = AppUtils.getProcessName(this, pid)
    // onCreate also runs in other processes. The launch count only grows in the main one.
    if (processName == "com.valmevik.dym") {
      AppGlobalConfig.updateAppLaunchTimes() // 只在主进程做此逻辑
    }
  }

  /** 初始化第三方SDK（用户同意隐私政策后） */
  fun initializerThirdSDK() {
    AnalyticsTools.initUMengAnalytics(this)
    // 微信相关平台接入初始化
    WechatPlugin.initializer(this)
    //初始化极光推送
    JPush.initializer(this)
  }

  /** 初始化 APP 全局文字字体 */
  private fun initAppGlobalFontTypeface() {
    val typeface = Typeface.createFromAsset(assets, "fonts/KoseFont-SC.ttf") // 加载 assets 中的字体
    try {
      // Replaces the static Typeface.SERIF through reflection, so anything asking for serif gets
      // the asset font. If this fails, it is only logged and the default stays.
      val field = Typeface::class.java.getDeclaredField("SERIF")
      field.isAccessible = true
      field[null] = typeface
    } catch (e: NoSuchFieldException) {
      HiLogger.singleton().printStackTrace(e)
    } catch (e: IllegalAccessException) {
      HiLogger.singleton().printStackTrace(e)
    }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
  override fun onActivityStarted(activity: Activity) {
    val processName = AppUtils.getProcessName(this, android.os.Process.myPid())
    if (processName == "com.valmevik.dym") {
      // activityCounter counts started but not yet stopped activities. Going from 0 to 1 means the
      // app came to the foreground. isColdLaunch is cleared before the lock check below reads it.
      // Back from the background (not the first start): the screens hear it by broadcast, and the
      // lock check runs once per wake-up.
      val isWakeUp = activityCounter == 0 && !isColdLaunch
      if (activityCounter == 0) isForeground = true
      if (isWakeUp) changeAppState(State.BackToFront)
      if (++activityCounter == 1) isColdLaunch = false
      if (isWakeUp) onWakeUpPasswordLock(activity)
    }
  }

  override fun onActivityResumed(activity: Activity) {}
  override fun onActivityPaused(activity: Activity) {}
  override fun onActivityStopped(activity: Activity) {
    val processName = AppUtils.getProcessName(this, android.os.Process.myPid())
    if (processName == "com.valmevik.dym") {
      // The last visible activity stopped, so the app is in the background. The leave time is
      // stored for the password lock.
      if (--activityCounter == 0) {
        isForeground = false
        changeAppState(State.FrontToBack)
      }
    }
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
  override fun onActivityDestroyed(activity: Activity) {}

  /** 唤醒密码锁功能拦截器 */
  @Synchronized
  private fun onWakeUpPasswordLock(activity: Activity) {
    HiLogger.singleton().info("--------> activity的实例对象是：${activity.javaClass.simpleName}")
    // Launch, lock, password-recovery and WeChat entry screens never trigger the lock (the older welcome screen is not in this version).
    if (activity !is LaunchActivity
        && activity !is PasswordLockActivity
        && activity !is RetrievePasswordActivity
        && activity !is WXEntryActivity
        && !isColdLaunch
        &&  /*当前App已经启动，说明是唤醒App*/ UserGlobalConfig.lockAppEnabled) {
      HiLogger.singleton().info("-------> 唤醒密码锁")
      // The lock screen opens only while MainActivity is alive.
      if (MainActivity.isAlive()) {
        activity.navigateForward("/app/launch") {
          withBoolean("isFromLockScreen", true)
          withTransition(R.anim.fade_in, 0)
        }
      }
    }
  }

  private fun changeAppState(state: State) {
    appState = state
    BaseAppStateChangedReceiver.sendAppState(state)
  }

  /** App的前后台状态：Normal 冷启动后未切换过，BackToFront 从后台回到前台，FrontToBack 进入后台 */
  enum class State { Normal, BackToFront, FrontToBack }

  /** 定义一些全局变量或静态变量 */
  companion object {
    /**
     * Assigned in initApplication(). Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var instance: MApplication // APP静态实例对象
    @JvmName("application") fun getInstance(): MApplication = instance
    /** 当前App的前后台状态 */
    @JvmStatic var appState: State = State.Normal
    /** 全局记录标志位，用于App进程管理，判断App是否处于前台，true - 在前台，否则在后台 */
    @JvmStatic var isForeground = true
    /** 是否是App的冷启动，即第一次创建 */
    @JvmStatic var isColdLaunch = true

    /** 获得友盟统计渠道 */
    val umengChannelName: String
      get() {
        val channelName =
            instance.packageManager
                .getApplicationInfo(instance.packageName, PackageManager.GET_META_DATA)
                .metaData
                .getString("UMENG_CHANNEL")
        // Falls back to "self" when the UMENG_CHANNEL meta-data entry is absent.
        return channelName ?: "self" // 没找到友盟渠道名就强制用“self”当渠道名称
      }
  }
}
