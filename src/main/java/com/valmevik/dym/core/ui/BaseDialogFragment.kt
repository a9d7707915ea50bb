/*
 * Gives dialog fragments one lazily built loading dialog and reports page visibility to Umeng
 * analytics and JPush from lifecycle callbacks. The loading dialog is created on the first show
 * call and reused after that. Both show and dismiss log any exception instead of throwing it.
 * Analytics page start and end calls pair with onStart and onStop. JPush resume and pause calls
 * depend only on the privacy-policy flag.
 */
package com.valmevik.dym.core.ui

import cn.jpush.android.api.JPushInterface

import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTools
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.ui.common.dialog.DefaultLoadingDialog
import com.telvilia.framework.ui.dialog.BasicDialogFragment
import com.telvilia.framework.utils.app.HiLogger
import com.umeng.analytics.MobclickAgent

/**
 * [BasicDialogFragment] 的基类
 */
open class BaseDialogFragment : BasicDialogFragment() {

  /**
   * 加载进度框
   */
  private var loadingDialog: DefaultLoadingDialog? = null

  /**
   * 显示加载进度框
   */
  protected fun showLoadingDialog(msgId: Int, cancelable: Boolean = true) {
    // Resolves the string resource and hands it to the String overload, so both overloads share
    // one path.
    showLoadingDialog(message = getString(msgId), cancelable = cancelable)
  }

  /**
   * 显示加载进度框
   */
  protected fun showLoadingDialog(
    message: String = getString(R.string.app_default_loading_message),
    cancelable: Boolean = true
  ) {
    try {
      // Built only once, so later calls reuse the same dialog instead of stacking new ones.
      if (loadingDialog == null) {
        loadingDialog = DefaultLoadingDialog(requireContext(), message)
      }
      loadingDialog?.setCancelable(cancelable)
      loadingDialog?.setCanceledOnTouchOutside(cancelable)
      // If the dialog is already visible, the new message is not applied and only cancelability
      // changes.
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
      if (loadingDialog?.isShowing == true) {
        loadingDialog?.dismiss()
      }
    } catch (e: Exception) {
      HiLogger.singleton().printStackTrace(e)
    }
  }

  /**
   * Evaluated on each access rather than cached, so each lifecycle callback reads the current
   * flags.
   */
  private val hasAnalysisPermission: Boolean
    get() = AppGlobalConfig.isAppPrivacyPolicyPromiseDone && AnalyticsTools.isAnalyticsInitSuccessful

  override fun onStart() {
    super.onStart()
    if (hasAnalysisPermission) {
      MobclickAgent.onPageStart(javaClass.simpleName)
    }
  }

  override fun onResume() {
    // JPush is notified before the framework's onResume runs, and only after the privacy promise
    // is done.
    if (AppGlobalConfig.isAppPrivacyPolicyPromiseDone) {
      JPushInterface.onFragmentResume(requireContext(), javaClass.simpleName)
    }
    super.onResume()
  }

  override fun onPause() {
    if (AppGlobalConfig.isAppPrivacyPolicyPromiseDone) {
      JPushInterface.onFragmentPause(requireContext(), javaClass.simpleName)
    }
    super.onPause()
  }

  override fun onStop() {
    super.onStop()
    if (hasAnalysisPermission) {
      MobclickAgent.onPageEnd(javaClass.simpleName)
    }
  }
}
