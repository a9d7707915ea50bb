/*
 * Uses the same receiver flow as the other MensesMini providers, for the variant laid out by
 * app_widget_menses_mini_1c. Update and option-change broadcasts notify AppWidgetSyncStateWorker,
 * and unlock and date-change broadcasts start it. onEnabled logs an analytics event before
 * redrawing all instances. The companion's updateAppWidget renders AppWidgetDrawable.DuckNormal at
 * 40% of screen width into img_content and makes a tap open LaunchActivity. Removing the last
 * instance goes straight to the base onDisabled, with no worker start.
 */
package com.valmevik.dym.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.worker.AppWidgetSyncStateWorker
import com.valmevik.dym.ui.launch.LaunchActivity
import com.valmevik.dym.ui.widget.drawable.AppWidgetDrawable
import com.valmevik.dym.utils.view.updateAppWidget
import com.valmevik.dym.utils.view.updateAppWidgets
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger

/**
 * MensesMini 桌面小组件
 */
class MensesMini1CAppWidget : AppWidgetProvider() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // notifyUpdateAppWidgets runs only for a non-null context, but super runs either
                // way, so onUpdate dispatch is unchanged.
                context?.let { AppWidgetSyncStateWorker.notifyUpdateAppWidgets(it) }
                super.onReceive(context, intent)
            }
            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED -> {
                // This branch returns without calling super, so onAppWidgetOptionsChanged is not
                // dispatched.
                context ?: return
                AppWidgetSyncStateWorker.notifyUpdateAppWidgets(context)
            }
            Intent.ACTION_USER_PRESENT,
            Intent.ACTION_DATE_CHANGED -> {
                context ?: return
                AppWidgetSyncStateWorker.start(context)
            }
            else -> super.onReceive(context, intent)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // 桌面小组件被添加
        try {
            // Tracker failures are caught and logged. The finally block redraws every instance of
            // this provider whether or not tracking succeeded.
            AnalyticsTracker.singleton().trackUserAddAppWidgets("duck_1")
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        } finally {
            context.updateAppWidgets(MensesMini1CAppWidget::class.java) { appWidgetMgr, appWidgetId ->
                updateAppWidget(context, appWidgetMgr, appWidgetId)
            }
        }
    }

    companion object {
        const val TAG = "MensesMini1CAppWidget"

        /**
         * 更新桌面小部件显示内容
         * @param context 上下文
         * @param appWidgetMgr [AppWidgetManager]
         * @param wid 小组件ID
         */
        internal fun updateAppWidget(context: Context, appWidgetMgr: AppWidgetManager, wid: Int) {
            val intent = Intent(context, LaunchActivity::class.java)
            // PendingIntent.FLAG_IMMUTABLE is passed only on API 23 and above, where it exists.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
            context.updateAppWidget(appWidgetMgr, wid, R.layout.app_widget_menses_mini_1c) {
                // The width is the screen width / 2 * 0.8, so a 720 px wide screen gives 288 px.
                val width = AppUtils.getScreenWidth(context) / 2f * 0.8f
                it.setImageViewBitmap(
                    R.id.img_content, AppWidgetDrawable.drawableToBitmap(
                        context,
                        AppWidgetDrawable.DuckNormal(context),
                        width
                    )
                )
                it.setOnClickPendingIntent(R.id.img_content, pendingIntent)
            }
        }
    }
}
