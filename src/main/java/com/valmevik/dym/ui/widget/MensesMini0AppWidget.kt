/*
 * Shows the rabbit picture as a small home-screen widget that opens LaunchActivity when tapped. It
 * forwards date, unlock, update and resize broadcasts to AppWidgetSyncStateWorker. The companion's
 * updateAppWidget draws one widget id but is not called from this class. When the first instance
 * is added, onEnabled starts the worker instead of drawing directly.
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
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger

/**
 * 经期提醒（兔子）small mini appWidget
 */
class MensesMini0AppWidget : AppWidgetProvider() {

    companion object {
        @JvmField
        val TAG: String = MensesMini0AppWidget::class.java.simpleName

        internal fun updateAppWidget(context: Context, appWidgetMgr: AppWidgetManager, wid: Int) {
            val mainIntent = Intent(context, LaunchActivity::class.java)
            // Built once per call, outside onApply. FLAG_IMMUTABLE applies only from API 23 up,
            // and request code 0 with the same intent makes all instances share one PendingIntent.
            val pi =
                PendingIntent.getActivity(
                    context,
                    0, mainIntent,
                    if (Build.VERSION.SDK_INT >= 23) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else 0
                )
            // The width is half the screen times 0.8, so a screen 1080 wide gives 540 × 0.8 = 432.
            // Unlike the middle widget, no second number is passed.
            context.updateAppWidget(
                appWidgetMgr, wid,
                R.layout.app_widget_menses_mini_0,
                onApply = {
                    val width = AppUtils.getScreenWidth(context) / 2f * 0.8f // view 宽设为半个屏幕宽度的 0.8
                    val bm = AppWidgetDrawable.drawableToBitmap(context, AppWidgetDrawable.RabbitNormal(context), width)
                    it.setImageViewBitmap(R.id.img_content, bm)
                    it.setOnClickPendingIntent(R.id.img_content, pi)
                }
            )
        }
    }

    /**
     * Only update broadcasts and unmatched actions reach super. Resize skips it, so
     * onAppWidgetOptionsChanged does not run, and a null context ends the date, unlock and resize
     * branches.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_DATE_CHANGED,
            Intent.ACTION_USER_PRESENT -> {
                context ?: return
                //开始同步小组件
                AppWidgetSyncStateWorker.start(context)
            }
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                context?.let { AppWidgetSyncStateWorker.notifyUpdateAppWidgets(it) }
                super.onReceive(context, intent)
            }
            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED -> {
                if (context == null) return
                // 尺寸改变的时候
                // 小组件状态同步。
                AppWidgetSyncStateWorker.notifyUpdateAppWidgets(context)
            }
            else -> super.onReceive(context, intent)
        }
    }

    /**
     * Tracking errors are logged and swallowed, and finally starts the sync worker whether or not
     * tracking succeeded.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        try {
            AnalyticsTracker.singleton().trackUserAddAppWidgets("rabbit")
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        } finally {
            //开始同步小组件
            AppWidgetSyncStateWorker.start(context)
        }
    }
}
