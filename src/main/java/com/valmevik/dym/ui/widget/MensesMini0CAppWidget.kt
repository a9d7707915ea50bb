/*
 * Shows the default rabbit picture as a mini home-screen widget that opens LaunchActivity when
 * tapped. It forwards date, unlock, update and resize broadcasts to AppWidgetSyncStateWorker. The
 * companion's updateAppWidget draws one widget id, and onEnabled runs it for each id through
 * updateAppWidgets. onDisabled adds a last step: when getAppWidgetCount reports none left, it
 * starts the worker before the base class handles the removal.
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
 * 经期提醒（兔子）mini appWidget
 */
class MensesMini0CAppWidget : AppWidgetProvider() {

    companion object {
        @JvmField
        val TAG: String = MensesMini0CAppWidget::class.java.simpleName

        internal fun updateAppWidget(
            context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int
        ) {
            val mainIntent = Intent(context, LaunchActivity::class.java)
            // FLAG_IMMUTABLE is set only from API 23 up. Request code 0 with this same intent
            // gives every instance the same PendingIntent.
            val pi =
                PendingIntent.getActivity(
                    context,
                    0, mainIntent,
                    if (Build.VERSION.SDK_INT >= 23) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else 0
                )
            // Both the bitmap and the click go on img_content. On a screen 1080 wide, the drawing
            // width is 1080 / 2 × 0.8 = 432.
            context.updateAppWidget(
                appWidgetManager, appWidgetId,
                R.layout.app_widget_menses_mini_0c,
                onApply = {
                    val width = AppUtils.getScreenWidth(context) / 2f * 0.8f // view 宽设为半个屏幕宽度的 0.8
                    val bm = AppWidgetDrawable.drawableToBitmap(
                        context, AppWidgetDrawable.RabbitDefault(context), width
                    )
                    it.setImageViewBitmap(R.id.img_content, bm)
                    it.setOnClickPendingIntent(R.id.img_content, pi)
                }
            )
        }
    }

    /**
     * Unlock and date change start the worker and bypass super. A null context drops the broadcast
     * in those branches and in the resize branch, while the update branch still calls super with
     * it.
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
        // A failing tracker call is only logged, and finally still redraws every existing
        // instance.
        try {
            AnalyticsTracker.singleton().trackUserAddAppWidgets("rabbit_1")
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        } finally {
            context.updateAppWidgets(MensesMini0CAppWidget::class.java) { am, wid ->
                updateAppWidget(context, am, wid)
            }
        }
    }

    override fun onDisabled(context: Context) {
        // Android calls this when the last instance of the provider is removed. The count check
        // decides whether the worker is started.
        if (context.getAppWidgetCount() <= 0) {
            AppWidgetSyncStateWorker.start(context)
        }
        super.onDisabled(context)
    }
}
