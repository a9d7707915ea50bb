/*
 * Builds a lambda that passes each ApiCallback result straight to onResult and does no handling of
 * its own.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.travel.GetTravelStarApiCallback
import com.telvilia.api.resp.ApiCallback

internal fun travelStarCompleteCallback(onResult: (ApiCallback<GetTravelStarApiCallback>) -> Unit) =
    { result: ApiCallback<GetTravelStarApiCallback> -> onResult(result) }
