/*
 * Refreshes the app's home-screen widgets in the background. The worker checks how many widgets
 * are placed and, if any are, fetches widget info through UserRecordApiRepo. In the fetch callback
 * it redraws every widget provider type and cancels work tagged with the same string used as the
 * unique work name. start enqueues one unique immediate request with REPLACE.
 * notifyUpdateAppWidgets can also be called on its own to redraw the widgets without fetching.
 */
package com.valmevik.dym.core.worker

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.ui.widget.MensesMiddleAppWidget
import com.valmevik.dym.ui.widget.MensesMini0AppWidget
import com.valmevik.dym.ui.widget.MensesMini0CAppWidget
import com.valmevik.dym.ui.widget.MensesMini1AppWidget
import com.valmevik.dym.ui.widget.MensesMini1CAppWidget
import com.valmevik.dym.ui.widget.MensesMini2AppWidget
import com.valmevik.dym.utils.view.getAppWidgetCount
import com.valmevik.dym.utils.view.updateAppWidgets
import kotlin.reflect.KFunction

class AppWidgetSyncStateWorker(private val ctx: Context, params: WorkerParameters) :
    Worker(ctx, params) {

    override fun doWork(): Result {
        println("工作流的TAG: ${tags.joinToString()}")
        // With zero widgets on the home screen, the server fetch is skipped entirely.
        val appWidgetCount = ctx.getAppWidgetCount()
        if (appWidgetCount > 0) {
            //获取服务器经期信息
            getAppWidgetsInfo()
        }
        // Both branches return success; no retry is requested here.
        return Result.success()
    }

    private fun getAppWidgetsInfo() {
        // The redraw and the tag cancel happen only inside this callback, so they run after the
        // repository invokes it and never if it does not.
        UserRecordApiRepo.getAppWidgetsInfo1 {
            notifyUpdateAppWidgets(ctx)
            WorkManager.getInstance(ctx)
                .cancelAllWorkByTag("APP_WIDGET_UPDATE_WORKER")
        }
    }

    companion object {
        // 小组件更新Worker Tag
        private const val WORKER_TAG = "APP_WIDGET_UPDATE_WORKER"

        /**
         * 开始任务
         * @param ctx Context 上下文
         */
        @JvmStatic
        fun start(ctx: Context) {
            // Clears a pending or running request by name before enqueueing a fresh one.
            cancel(ctx)
            WorkManager.getInstance(ctx)
                .enqueueUniqueWork(
                    WORKER_TAG,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(AppWidgetSyncStateWorker::class.java)
                        .build()
                )
        }

        /**
         * 取消任务
         * @param ctx Context
         * @return Operation
         */
        @JvmStatic
        fun cancel(ctx: Context): Operation {
            return WorkManager.getInstance(ctx).cancelUniqueWork(WORKER_TAG)
        }

        /**
         * 更新 wiget
         */
        @JvmStatic
        fun notifyUpdateAppWidgets(context: Context) {
            // Each pair links a widget provider class to its companion's updateAppWidget. A new
            // widget type is refreshed only if a pair for it is added here.
            for (item in listOf<Pair<Class<out AppWidgetProvider>, KFunction<Unit>>>(
                MensesMini0AppWidget::class.java to MensesMini0AppWidget.Companion::updateAppWidget,
                MensesMini0CAppWidget::class.java to MensesMini0CAppWidget.Companion::updateAppWidget,
                MensesMini1AppWidget::class.java to MensesMini1AppWidget.Companion::updateAppWidget,
                MensesMini1CAppWidget::class.java to MensesMini1CAppWidget.Companion::updateAppWidget,
                MensesMini2AppWidget::class.java to MensesMini2AppWidget.Companion::updateAppWidget,
                MensesMiddleAppWidget::class.java to MensesMiddleAppWidget.Companion::updateAppWidget
            )) {
                // For each provider class, the lambda receives a manager and an Int widget id and
                // forwards them, with the context, to the paired function. The unchecked cast
                // assumes every updateAppWidget takes (Context, AppWidgetManager, Int) in that
                // order. A different signature fails at runtime, not at compile time.
                context.updateAppWidgets(item.first) { appWidgetMgr, i ->
                    @Suppress("UNCHECKED_CAST")
                    (item.second as (Context, AppWidgetManager, Int) -> Unit).invoke(context, appWidgetMgr, i)
                }
            }
        }
    }
}
