/*
 * Calls the travel service's task coin query for one gold job id, which may be null.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager

internal suspend fun requestTravelTaskCoin(goldJobId: Long?) =
    ApiManager.travelApiService.getTravelTaskCoin(goldJobId)
