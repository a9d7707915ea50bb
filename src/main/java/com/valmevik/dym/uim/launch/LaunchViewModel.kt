/*
 * Runs the launch screen's network calls: a one-time launch-count report, the splash advert config
 * and a preload of menstrual display info, each handed to an API repo with this view model passed
 * in.
 */
package com.valmevik.dym.uim.launch

import android.app.Application
import com.valmevik.dym.api.repo.AdvertApiRepo
import com.valmevik.dym.api.repo.AppApiRepo
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseAndroidViewModel
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.http.advert.SplashAdvertConfigInfo
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

/**
 * 启动界面ViewModel
 */
class LaunchViewModel(app: Application) : BaseAndroidViewModel(app) {

    /**
     * App启动至少3次时通知服务器（只通知一次）
     */
    fun recordAppLaunchAtLeast3Times(onResult: (success: Boolean) -> Unit = {}) {
        // Returns early once the server has been told, or while fewer than three launches are
        // counted; a count of 2 stops here.
        if (AppGlobalConfig.isAppNotifyServerLaunchTimes || AppGlobalConfig.appLaunchTimes < 3 // 不足3次不记录服务器
        ) {
            return
        }
        AppApiRepo.recordAppLaunchAtLeast3Times(this@LaunchViewModel) { result ->
            val success = result is ApiCallback.Success // 成功直接更新本地缓存，不记录失败了
            // Only success sets the flag, so after a failure the report is tried again on a later
            // call.
            if (success) AppGlobalConfig.isAppNotifyServerLaunchTimes = true
            onResult(success)
        }
    }

    fun getSplashAdvertConfig(onResult: (advert: SplashAdvertConfigInfo?) -> Unit): Job {
        return AdvertApiRepo.getSplashAdvertConfig(this@LaunchViewModel, onResult)
    }

    fun preloadMensesDisplayInfo(onResult: (success: Boolean, msg: String?) -> Unit = { _, _ -> }): Job {
        return UserApiRepo.getUserCurrentMensesInfo(this@LaunchViewModel) { success, msg, _ -> onResult(success, msg) }
    }
}
