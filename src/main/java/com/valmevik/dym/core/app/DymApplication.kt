package com.valmevik.dym.core.app

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import cn.jpush.android.api.JPushInterface
import com.valmevik.dym.R
import com.valmevik.dym.core.obx.AppObx
import com.valmevik.dym.core.obx.table.MyObjectBox
import com.valmevik.dym.core.obx.tools.AppConfigInfoObx
import com.valmevik.dym.core.plugin.analystics.AnalyticsTools
import com.valmevik.dym.core.plugin.tencent.WechatPlugin
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.data.syst.UserTokenData
import com.valmevik.dym.ui.launch.LaunchActivity
import com.valmevik.dym.ui.launch.WelcomeActivity
import com.valmevik.dym.ui.logio.PasswordLockActivity
import com.valmevik.dym.ui.logio.RetrievePasswordActivity
import com.valmevik.dym.ui.main.MainActivity
import com.valmevik.dym.utils.sound.SoundEffectsTool
import com.valmevik.dym.wxapi.WXEntryActivity
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import java.util.Date

class DymApplication : Application(), Application.ActivityLifecycleCallbacks {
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
    initObjectBox()
    AnalyticsTools.initUMengAnalytics(this)
    // 微信相关平台接入初始化
    WechatPlugin.instance().register2Wechat()
    // 软件全局音效初始化
    SoundEffectsTool.initSoundTool()

    //初始化极光推送
    // 关闭调试模式
    JPushInterface.setDebugMode(false)
    // 初始化
    JPushInterface.init(this)
    // The push SDK is initialised and then stopped at once, so it stays stopped after startup.
    JPushInterface.stopPush(this)

    /**
     * 确保只在主进程做此逻辑
     */
    val pid = android.os.Process.myPid()
    val processName = AppUtils.getProcessName(this, pid)
    // onCreate also runs in other processes. The launch count only grows in the main one.
    if (processName == "com.valmevik.dym") {
      AppConfigInfoObx.instance()
          .updateAppLaunchTimes() // 只在主进程做此逻辑
    }
  }

  /** ObjectBox的初始化工作，用于本地数据库存储 */
  private fun initObjectBox() {
    val boxStore = MyObjectBox.builder().androidContext(this).build()
    AppObx.initializer(boxStore)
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
      HiLogger.instance().printStackTrace(e)
    } catch (e: IllegalAccessException) {
      HiLogger.instance().printStackTrace(e)
    }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
  override fun onActivityStarted(activity: Activity) {
    val processName = AppUtils.getProcessName(this, android.os.Process.myPid())
    if (processName == "com.valmevik.dym") {
      // activityCounter counts started but not yet stopped activities. Going from 0 to 1 means the
      // app came to the foreground. isColdLaunch is cleared before the lock check below reads it.
      if (activityCounter == 0) isForeground = true
      if (++activityCounter == 1) isColdLaunch = false
      onWakeUpPasswordLock(activity)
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
        // 记录当用户退出App时的时间，用于解锁密码锁功能
        UserTokenData.userLeaveAppTime = Date().time
      }
    }
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
  override fun onActivityDestroyed(activity: Activity) {}

  /** 唤醒密码锁功能拦截器 */
  @Synchronized
  private fun onWakeUpPasswordLock(activity: Activity) {
    HiLogger.instance().info("--------> activity的实例对象是：${activity.javaClass.simpleName}")
    // Launch, welcome, lock, password-recovery and WeChat entry screens never trigger the lock.
    if (activity !is LaunchActivity
        && activity !is WelcomeActivity
        && activity !is PasswordLockActivity
        && activity !is RetrievePasswordActivity
        && activity !is WXEntryActivity
        && !isColdLaunch
        &&  /*当前App已经启动，说明是唤醒App*/ UserTokenData.lockAppEnabled) {
      // The leave time is reset before navigating, so one wake-up shows the lock once.
      UserTokenData.userLeaveAppTime = 0L // 重置用户退出的记录时间
      HiLogger.instance().info("-------> 唤醒密码锁")
      // The lock screen opens only while MainActivity is alive.
      if (MainActivity.isAlive()) {
        activity.navigateForward("/app/launch") {
          withBoolean("isFromLockScreen", true)
          withTransition(R.anim.fade_in, 0)
        }
      }
    }
  }

  /** 定义一些全局变量或静态变量 */
  companion object {
    /**
     * Assigned in initApplication(). Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var instance: DymApplication // APP静态实例对象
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
