/*
 * Handles the variant drawn from app_widget_menses_mini_2 with AppWidgetDrawable.GirlNormal,
 * routing broadcasts to AppWidgetSyncStateWorker the same way as the duck providers. onEnabled
 * sends an analytics event and, even if that throws, redraws every instance via the companion's
 * updateAppWidget. Here the launch PendingIntent is built inside the update block, so it is
 * created each time that block runs rather than before the layout call.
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
class MensesMini2AppWidget : AppWidgetProvider() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            // notifyUpdateAppWidgets runs only when context is non-null, but super is called
            // either way, so the base provider still dispatches onUpdate.
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                context?.let { AppWidgetSyncStateWorker.notifyUpdateAppWidgets(it) }
                super.onReceive(context, intent)
            }
            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED -> {
                context ?: return
                AppWidgetSyncStateWorker.notifyUpdateAppWidgets(context)
            }
            Intent.ACTION_USER_PRESENT,
            Intent.ACTION_DATE_CHANGED -> {
                // A null context ends handling. Otherwise, unlock and date changes start the
                // worker instead of notifying it.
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
            AnalyticsTracker.singleton().trackUserAddAppWidgets("girl")
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        } finally {
            // Redraws all instances of this class, passing each manager and ID to the companion's
            // updateAppWidget.
            context.updateAppWidgets(MensesMini2AppWidget::class.java) { appWidgetMgr, appWidgetId ->
                updateAppWidget(context, appWidgetMgr, appWidgetId)
            }
        }
    }

    companion object {
        const val TAG = "MensesMini2AppWidget"

        /**
         * 更新桌面小部件显示内容
         * @param context 上下文
         * @param appWidgetManager [AppWidgetManager]
         * @param appWidgetId 小组件ID
         */
        internal fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            context.updateAppWidget(appWidgetManager, appWidgetId, R.layout.app_widget_menses_mini_2) {
                // The bitmap target width is 40% of screen width, so 1440 px gives 1440 / 2 * 0.8
                // = 576 px.
                val width = AppUtils.getScreenWidth(context) / 2f * 0.8f
                it.setImageViewBitmap(
                    R.id.img_content, AppWidgetDrawable.drawableToBitmap(
                        context,
                        AppWidgetDrawable.GirlNormal(context),
                        width
                    )
                )
                val intent = Intent(context, LaunchActivity::class.java)
                val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
                // Request code 0 and an intent to LaunchActivity are equal across instances, so
                // every instance's tap resolves to the same PendingIntent.
                val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)
                it.setOnClickPendingIntent(R.id.img_content, pendingIntent)
            }
        }
    }
}
