/*
 * Reduces a travel index result to one Int, the nums of userPickGold, and passes it to onResult
 * with the same code and message.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.travel.GetTravelIndexApiCallback
import com.telvilia.api.resp.ApiCallback

class GetStarScoreInfoCallback(
    private val onResult: (ApiCallback<Int>) -> Unit
) : (ApiCallback<GetTravelIndexApiCallback>) -> Unit {
    override fun invoke(result: ApiCallback<GetTravelIndexApiCallback>) {
        if (result is ApiCallback.Success) {
            // Any null along the chain yields 0, so a Success here never carries null.
            onResult(
                ApiCallback.Success(
                    result.code,
                    result.message,
                    result.dataResult?.userPickGold?.nums ?: 0
                )
            )
        } else {
            onResult(ApiCallback.Error(result.code, result.message))
        }
    }
}
