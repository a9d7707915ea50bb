/*
 * Draws a medium home-screen widget as one bitmap that opens LaunchActivity when tapped, and
 * forwards system broadcasts to AppWidgetSyncStateWorker. The companion's updateAppWidget draws
 * the widget for one id. onEnabled reaches it through updateAppWidgets, once for each id that call
 * supplies. onReceive handles date, unlock, update and resize broadcasts itself. It passes every
 * other action to the base class, which is how onEnabled gets called.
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
 * 月经 中型appWidget
 */
class MensesMiddleAppWidget : AppWidgetProvider() {

    companion object {
        @JvmField
        val TAG: String = MensesMiddleAppWidget::class.java.simpleName

        internal fun updateAppWidget(
            context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int
        ) {
            // The image and the click target both go on img_content, so tapping the drawn bitmap
            // launches the app. On a screen 1080 wide, the drawing width is 1080 × 0.9 = 972.
            context.updateAppWidget(
                appWidgetManager, appWidgetId,
                R.layout.app_widget_menses_middle,
                onApply = {
                    val i = Intent(context, LaunchActivity::class.java)
                    val pi =
                        PendingIntent.getActivity(
                            context,
                            0,
                            i,
                            if (Build.VERSION.SDK_INT >= 23) {
                                // FLAG_IMMUTABLE is set only from API 23 up, and older releases
                                // get no flags. Request code 0 with the same intent means every
                                // instance shares one PendingIntent.
                                PendingIntent.FLAG_IMMUTABLE
                            } else 0
                        )
                    val width = AppUtils.getScreenWidth(context) * 0.9f //view 宽设为 0.9 的屏幕宽度
                    val h = 2.1689188f
                    val bm = AppWidgetDrawable.drawableToBitmap(
                        context, AppWidgetDrawable.MiddleDefault(context), width, h
                    )
                    it.setImageViewBitmap(R.id.img_content, bm)
                    it.setOnClickPendingIntent(R.id.img_content, pi)
                })
        }
    }

    /**
     * Date change and unlock start the worker without calling super. An update broadcast notifies
     * the worker, then lets the base class dispatch. A size change notifies the worker but skips
     * super, so onAppWidgetOptionsChanged never runs.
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

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // A tracking failure is only logged, and finally still redraws every existing instance of
        // this provider.
        try {
            AnalyticsTracker.singleton().trackUserAddAppWidgets("middle")
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        } finally {
            context.updateAppWidgets(MensesMiddleAppWidget::class.java) { am, wid ->
                updateAppWidget(context, am, wid)
            }
        }
    }
}
