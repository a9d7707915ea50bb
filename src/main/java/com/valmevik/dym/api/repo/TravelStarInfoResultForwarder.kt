/*
 * Wraps a star info callback as a function object and hands each result on unchanged, with no
 * mapping.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.travel.GetTravelStarApiCallback
import com.telvilia.api.resp.ApiCallback

internal class TravelStarInfoResultForwarder(
    private val onResult: (ApiCallback<GetTravelStarApiCallback?>) -> Unit,
) : (ApiCallback<GetTravelStarApiCallback?>) -> Unit {
    override fun invoke(result: ApiCallback<GetTravelStarApiCallback?>) {
        onResult(result)
    }
}
