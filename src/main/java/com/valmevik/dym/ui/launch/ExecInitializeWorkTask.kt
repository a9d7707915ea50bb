/*
 * Marks the database ready, then reports success on the UI thread with the unused part of a 5000
 * ms budget.
 */
package com.valmevik.dym.ui.launch

import com.valmevik.dym.data.config.AppGlobalConfig

internal class ExecInitializeWorkTask(
    private val startTime: Long,
    private val activity: LaunchActivity,
    private val onInitFinished: (Boolean, Long) -> Unit,
) : () -> Unit {
    override fun invoke() {
        AppGlobalConfig.isAppDatabaseInit = true
        val totalLoadingTime = 5000L
        val initLoadingTime = System.currentTimeMillis() - startTime
        val remainingLoadingTime = totalLoadingTime - initLoadingTime
        activity.runOnUiThread {
            // A spent budget yields 10; for example, 1200 elapsed gives 3800 and 6000 elapsed
            // gives 10.
            onInitFinished(true, if (remainingLoadingTime <= 0L) 10L else remainingLoadingTime)
        }
    }
}
