/*
 * Passes every travel index result to onResult as is, so both success and error keep their full
 * payload.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.travel.GetTravelIndexApiCallback
import com.telvilia.api.resp.ApiCallback

class GetIndexInfoCallback(
    private val onResult: (ApiCallback<GetTravelIndexApiCallback>) -> Unit
) : (ApiCallback<GetTravelIndexApiCallback>) -> Unit {
    override fun invoke(result: ApiCallback<GetTravelIndexApiCallback>) {
        onResult(result)
    }
}
