/*
 * Androidx Startup initializer that sets up refresh layouts, routing, Joda time and analytics when
 * the app starts.
 */
package com.valmevik.dym.core.app

import android.app.Application
import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.valmevik.dym.core.plugin.analysis.AnalyticsTools
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.utils.view.RefreshLayoutUtils
import net.danlew.android.joda.JodaTimeInitializer

/** App 启动时的组件初始化器 */
class DymAppInitializer : Initializer<Unit> {
  /**
   * Runs at construction, so refresh defaults are in place before create.
   */
  init {
    // 刷新控件的全局配置
    RefreshLayoutUtils.initGlobalSettings()
  }

  override fun create(context: Context) {
    // 初始化路由组件
    Router.init(context.applicationContext as Application, false)
    // 初始化时间解析三方库
    AppInitializer.getInstance(context).initializeComponent(JodaTimeInitializer::class.java)
    AnalyticsTools.initNTAnalytics(context)
  }

  /**
   * No prerequisite initializers. Joda is started by hand inside create instead.
   */
  override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()
}
