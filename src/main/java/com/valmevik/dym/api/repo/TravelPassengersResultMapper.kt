/*
 * Narrows a passenger response to its travelPartners list, so the callback gets only that list
 * with the original code and message.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.travel.GetTravelPassengerApiCallback
import com.valmevik.dym.data.http.travel.TravelPassengerInfo
import com.telvilia.api.resp.ApiCallback

internal class TravelPassengersResultMapper(
    private val onResult: (ApiCallback<List<TravelPassengerInfo>?>) -> Unit,
) : (ApiCallback<GetTravelPassengerApiCallback?>) -> Unit {
    override fun invoke(result: ApiCallback<GetTravelPassengerApiCallback?>) {
        if (result is ApiCallback.Success) {
            val data = result.dataResult
            // A null response body yields a success carrying a null list, not an error.
            onResult(ApiCallback.Success(result.code, result.message, data?.travelPartners))
        } else {
            // Every non-Success result, whatever its subtype, is reported as an Error with only
            // code and message.
            onResult(ApiCallback.Error(result.code, result.message))
        }
    }
}
