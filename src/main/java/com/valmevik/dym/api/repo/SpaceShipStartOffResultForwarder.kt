/*
 * Wraps a space ship log callback as a function object and passes every result to it unchanged,
 * success or error alike. Callers use it wherever a handler of that result type is expected.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.travel.GetTravelSpaceShipLogApiCallback
import com.telvilia.api.resp.ApiCallback

internal class SpaceShipStartOffResultForwarder(
    private val onResult: (ApiCallback<GetTravelSpaceShipLogApiCallback?>) -> Unit,
) : (ApiCallback<GetTravelSpaceShipLogApiCallback?>) -> Unit {
    override fun invoke(result: ApiCallback<GetTravelSpaceShipLogApiCallback?>) {
        onResult(result)
    }
}
