/*
 * Forwards a star-completion request to ApiManager's travel service and suspends until the typed
 * response arrives.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.travel.GetTravelStarApiCallback
import com.telvilia.api.resp.IBasicRespInfo

/**
 * A null starId is passed on to the service unchecked.
 */
internal suspend fun travelStarComplete(starId: Long?): IBasicRespInfo<GetTravelStarApiCallback> =
    ApiManager.travelApiService.travelStarComplete(starId)
