/*
 * Drives one home-screen widget variant. Update and option-change broadcasts are forwarded to
 * AppWidgetSyncStateWorker.notifyUpdateAppWidgets, while unlock and date-change broadcasts call
 * AppWidgetSyncStateWorker.start. When the first instance is added, onEnabled reports an analytics
 * event and then redraws every instance through the companion's updateAppWidget. That method
 * renders AppWidgetDrawable.DuckDefault to a bitmap and makes a tap open LaunchActivity.
 * onDisabled starts the worker once the widget count has dropped to zero.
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
import com.valmevik.dym.utils.view.getAppWidgetCount
import com.valmevik.dym.utils.view.updateAppWidget
import com.valmevik.dym.utils.view.updateAppWidgets
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger

/**
 * MensesMini 默认桌面小组件
 */
class MensesMini1AppWidget : AppWidgetProvider() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            // The worker is notified first, and super then lets the base provider dispatch to
            // onUpdate, which this class does not override.
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                context?.let { AppWidgetSyncStateWorker.notifyUpdateAppWidgets(it) }
                super.onReceive(context, intent)
            }
            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED -> {
                // Unlike the update branch, this one does not call super, so
                // onAppWidgetOptionsChanged is never dispatched for this class.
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
            // An exception from the tracker is only logged, so a failing analytics call cannot
            // stop the redraw in the finally block.
            AnalyticsTracker.singleton().trackUserAddAppWidgets("duck")
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        } finally {
            context.updateAppWidgets(MensesMini1AppWidget::class.java) { appWidgetMgr, appWidgetId ->
                updateAppWidget(context, appWidgetMgr, appWidgetId)
            }
        }
    }

    /**
     * This runs when the framework removes the last instance. The worker is started before super
     * only if getAppWidgetCount reports zero or less.
     */
    override fun onDisabled(context: Context) {
        // 所有小组件都已移除时同步状态
        if (context.getAppWidgetCount() <= 0) {
            AppWidgetSyncStateWorker.start(context)
        }
        super.onDisabled(context)
    }

    companion object {
        const val TAG = "MensesMini1AppWidget"

        /**
         * 更新桌面小部件显示内容
         * @param context 上下文
         * @param appWidgetManager [AppWidgetManager]
         * @param appWidgetId 小组件ID
         */
        internal fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            val intent = Intent(context, LaunchActivity::class.java)
            // FLAG_IMMUTABLE exists from API 23, and older versions pass no flags. Request code 0
            // with an equal intent gives the same PendingIntent for every instance.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
            context.updateAppWidget(appWidgetManager, appWidgetId, R.layout.app_widget_menses_mini_1) {
                // The bitmap target width is half the screen width scaled by 0.8, so a 1080 px
                // screen gives 1080 / 2 * 0.8 = 432 px.
                val width = AppUtils.getScreenWidth(context) / 2f * 0.8f
                it.setImageViewBitmap(
                    R.id.img_content, AppWidgetDrawable.drawableToBitmap(
                        context,
                        AppWidgetDrawable.DuckDefault(context),
                        width
                    )
                )
                it.setOnClickPendingIntent(R.id.img_content, pendingIntent)
            }
        }
    }
}
