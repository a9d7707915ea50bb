/*
 * Schedules a one-time background job for a given epoch-millisecond time. When the job runs, it
 * asks the travel repository synchronously whether the space ship is back and, if so, posts an
 * OnSpaceShipBack event on the default EventBus. start turns the target time into a delay from the
 * current clock and enqueues the job under a unique name with REPLACE, so only one such job waits
 * at a time. cancel removes the job by that same name.
 */
package com.valmevik.dym.core.worker

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.data.event.OnSpaceShipBack
import com.valmevik.dym.ui.main.MainActivity
import java.util.Date
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class AppGetSpaceShipStateWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
    companion object {
        // 获取信息Worker Tag
        private const val WORKER_TAG = "SPACE_SHIP_STATE_BACK_WORKER"
        /**
         * 开始任务
         * @param ctx Context 上下文
         * @param executeTime Long 执行时间
         */
        @JvmStatic
        fun start(ctx: Context, executeTime: Long) {
            val newUpdateTime = Date().time
            // Nothing is scheduled if the time has already passed or MainActivity is not alive.
            // For example, an executeTime 5000 ms after now gives an initial delay of 5000 ms.
            if (executeTime >= newUpdateTime && MainActivity.isAlive()) {
                // Cancels any pending job first. REPLACE in the next call would also swap it out.
                cancel(ctx)
                WorkManager.getInstance(ctx)
                    .enqueueUniqueWork(
                        WORKER_TAG,
                        ExistingWorkPolicy.REPLACE,
                        OneTimeWorkRequest.Builder(AppGetSpaceShipStateWorker::class.java)
                            .setInitialDelay(
                                executeTime - newUpdateTime,
                                TimeUnit.MILLISECONDS
                            )
                            .build()
                    )
            }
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

    }

    /**
     * Returns success whatever the state check finds, so WorkManager never retries this job.
     */
    override fun doWork(): Result {
        getSpaceShipBackStateSync()
        return Result.success()
    }

    /**
     * 获取飞船返回的信息状态
     */
    private fun getSpaceShipBackStateSync() {
        val state = TravelApiRepo.getSpaceShipBackStateSync()
        // Only a true state posts the event; false ends the job silently.
        if (state) {
            EventBus.getDefault().post(OnSpaceShipBack())
        }
    }
}
