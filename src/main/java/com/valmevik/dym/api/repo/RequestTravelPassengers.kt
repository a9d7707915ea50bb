/*
 * Fetches the travel passenger list from the travel service; the call takes no arguments.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager

internal suspend fun requestTravelPassengers() = ApiManager.travelApiService.getTravelPassengers()
