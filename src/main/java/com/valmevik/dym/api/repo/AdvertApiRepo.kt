/*
 * Fetches the splash advert configuration through a ViewModel-scoped request and reduces the
 * outcome to a nullable value for the caller.
 */
package com.valmevik.dym.api.repo

import androidx.lifecycle.ViewModel
import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.api.service.AdvertApiService
import com.valmevik.dym.data.http.advert.SplashAdvertConfigInfo
import com.telvilia.api.core.doHttpApiRequest
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

object AdvertApiRepo {

    /**
     * 获取开屏广告配置接口
     */
    fun getSplashAdvertConfig(
        viewModel: ViewModel,
        onResult: (SplashAdvertConfigInfo?) -> Unit
    ): Job {
        // Returns the Job from doHttpApiRequest so the caller can cancel it; a new ApiManager is
        // built on each call.
        return viewModel.doHttpApiRequest(
            {
                ApiManager.newManager(
                    1000L,
                    1000L
                )
                    .getService(AdvertApiService::class)
                    .getSplashAdvertConfig()
            },
            {
                // An Error is reported as null; any other callback is cast to Success, and its
                // dataResult is passed on.
                if (it is ApiCallback.Error) {
                    onResult(null)
                } else {
                    onResult((it as ApiCallback.Success).dataResult)
                }
            }
        )

    }
}
