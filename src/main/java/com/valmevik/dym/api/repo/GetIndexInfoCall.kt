/*
 * Suspends on the travel index info request and returns the service's response wrapper unchanged.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.travel.GetTravelIndexApiCallback
import com.telvilia.api.resp.IBasicRespInfo

suspend fun getIndexInfoCall(): IBasicRespInfo<GetTravelIndexApiCallback> {
    return ApiManager.travelApiService.getIndexInfo()
}
