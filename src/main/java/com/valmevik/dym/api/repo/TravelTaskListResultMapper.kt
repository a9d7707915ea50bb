/*
 * Reduces a travel task response to its travelGoldJobs list for a callback that takes only the
 * list.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.travel.GetTravelTaskApiCallback
import com.valmevik.dym.data.http.travel.TravelTaskInfo
import com.telvilia.api.resp.ApiCallback

internal class TravelTaskListResultMapper(
    private val onResult: (ApiCallback<List<TravelTaskInfo>?>) -> Unit,
) : (ApiCallback<GetTravelTaskApiCallback?>) -> Unit {
    override fun invoke(result: ApiCallback<GetTravelTaskApiCallback?>) {
        if (result is ApiCallback.Success) {
            val data = result.dataResult
            // If the body is null, the callback still gets a success, with a null list.
            onResult(ApiCallback.Success(result.code, result.message, data?.travelGoldJobs))
        } else {
            // All non-Success results are reported as an Error with code and message only.
            onResult(ApiCallback.Error(result.code, result.message))
        }
    }
}
