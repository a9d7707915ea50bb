/*
 * Abstract lazy-fragment base that adds a reusable loading dialog, optional EventBus subscription
 * and page tracking. ctxInstance and actInstance are resolved on first access and cached for the
 * rest of the fragment's life. When a subclass overrides isEventBusEnabled to true, the fragment
 * is subscribed only between onStart and onStop. Umeng page start and end calls are sent only when
 * the privacy promise is done and analytics initialised. The loading-text properties act on the
 * dialog that showLoadingDialog creates. Before that first call, setting them does nothing and
 * reading them gives null or false.
 */
package com.valmevik.dym.core.ui

import android.content.Context

import androidx.fragment.app.FragmentActivity

import cn.jpush.android.api.JPushInterface

import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTools
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.ui.common.dialog.DefaultLoadingDialog
import com.telvilia.framework.ui.fragment.BasicLazyFragment
import com.telvilia.framework.utils.app.HiLogger
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus

/**
 * [BasicLazyFragment] 的基类
 */
abstract class BaseFragment : BasicLazyFragment() {

  /**
   * [Context] 实例
   */
  protected val ctxInstance: Context by lazy { requireContext() }

  /**
   * [FragmentActivity] 实例
   */
  protected val actInstance: FragmentActivity by lazy { requireActivity() }

  /**
   * EventBus 页面参数接收,默认为否
   */
  protected open val isEventBusEnabled: Boolean = false

  /**
   * 加载进度框
   */
  private var loadingDialog: DefaultLoadingDialog? = null

  /**
   * 进度框文案
   */
  protected var loadingDialogText: String?
    get() = loadingDialog?.loadingMessage
    set(value) {
      // A null or empty value restores the dialog's default text rather than showing a blank
      // label.
      if (!value.isNullOrEmpty()) {
        loadingDialog?.loadingMessage = value
      } else {
        loadingDialog?.loadingMessage = DefaultLoadingDialog.getDefaultLoadingText(requireContext())
      }
    }

  /**
   * 加载进度框文案是否显示，当为false时不显示文字
   */
  protected var loadingDialogTextVisible: Boolean
    get() = loadingDialog?.loadingMessageVisible ?: false
    set(value) {
      // Before the dialog exists this assignment is dropped, and the getter then reports false.
      loadingDialog?.loadingMessageVisible = value
    }

  private val hasAnalysisPermission: Boolean
    get() = AppGlobalConfig.isAppPrivacyPolicyPromiseDone && AnalyticsTools.isAnalyticsInitSuccessful

  override fun onStart() {
    super.onStart()
    // The isRegistered check keeps repeated onStart calls from registering twice, which EventBus
    // would reject.
    if (isEventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    if (hasAnalysisPermission) {
      MobclickAgent.onPageStart(javaClass.simpleName)
    }
  }

  override fun onResume() {
    if (AppGlobalConfig.isAppPrivacyPolicyPromiseDone) {
      // Uses the cached activity, so the first access here needs the fragment to be attached.
      JPushInterface.onFragmentResume(actInstance, javaClass.simpleName)
    }
    super.onResume()
  }

  override fun onPause() {
    if (AppGlobalConfig.isAppPrivacyPolicyPromiseDone) {
      JPushInterface.onFragmentPause(actInstance, javaClass.simpleName)
    }
    super.onPause()
  }

  override fun onStop() {
    super.onStop()
    // Mirrors onStart: the subscription ends when the fragment stops and is renewed on the next
    // start.
    if (isEventBusEnabled && EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
    if (hasAnalysisPermission) {
      MobclickAgent.onPageEnd(javaClass.simpleName)
    }
  }

  /**
   * 显示加载进度框
   */
  protected fun showLoadingDialog(msgId: Int, cancelable: Boolean = true) {
    // Resolves the resource id, then delegates to the String overload.
    showLoadingDialog(getString(msgId), cancelable)
  }

  /**
   * 显示加载进度框
   */
  protected fun showLoadingDialog(
    message: String = getString(R.string.app_default_loading_message),
    cancelable: Boolean = true
  ) {
    try {
      if (loadingDialog == null) {
        // The dialog is created once and reused on later calls.
        loadingDialog = DefaultLoadingDialog(requireContext(), message)
      }
      loadingDialog?.setCancelable(cancelable)
      loadingDialog?.setCanceledOnTouchOutside(cancelable)
      // A call made while the dialog is showing does not replace its message.
      if (loadingDialog?.isShowing != true) {
        loadingDialog?.loadingMessage = message
        loadingDialog?.show()
      }
    } catch (e: Exception) {
      HiLogger.singleton().printStackTrace(e)
    }
  }

  /**
   * 隐藏加载进度框
   */
  protected fun dismissLoadingDialog() {
    try {
      // Only hides the dialog; the instance is kept so the next show reuses it.
      if (loadingDialog?.isShowing == true) {
        loadingDialog?.dismiss()
      }
    } catch (e: Exception) {
      HiLogger.singleton().printStackTrace(e)
    }
  }
}
