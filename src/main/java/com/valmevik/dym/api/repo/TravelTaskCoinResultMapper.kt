/*
 * Reduces a task coin response to its single travelGoldJobs entry, with the code and message kept.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.travel.GetTravelTaskCoinApiCallback
import com.valmevik.dym.data.http.travel.TravelTaskInfo
import com.telvilia.api.resp.ApiCallback

internal class TravelTaskCoinResultMapper(
    private val onResult: (ApiCallback<TravelTaskInfo?>) -> Unit,
) : (ApiCallback<GetTravelTaskCoinApiCallback?>) -> Unit {
    override fun invoke(result: ApiCallback<GetTravelTaskCoinApiCallback?>) {
        if (result is ApiCallback.Success) {
            val data = result.dataResult
            // Success with a null body still reports success, with a null task info.
            onResult(ApiCallback.Success(result.code, result.message, data?.travelGoldJobs))
        } else {
            // Any non-Success result is turned into an Error holding only code and message.
            onResult(ApiCallback.Error(result.code, result.message))
        }
    }
}
