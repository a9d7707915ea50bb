/*
 * Suspends on the travel API service's app index travel info request and returns its response
 * wrapper as is.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.travel.GetAppIndexTravelInfoApiCallback
import com.telvilia.api.resp.IBasicRespInfo

suspend fun getAppIndexTravelInfoCall(): IBasicRespInfo<GetAppIndexTravelInfoApiCallback> {
    return ApiManager.travelApiService.getAppIndexTravelInfo()
}
