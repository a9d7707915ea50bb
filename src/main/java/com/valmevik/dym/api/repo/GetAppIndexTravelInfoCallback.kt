/*
 * Reduces the app index travel info result to its travelGoods list before passing it to onResult,
 * and keeps the code and message in both branches.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.travel.AppIndexTravelInfo
import com.valmevik.dym.data.http.travel.GetAppIndexTravelInfoApiCallback
import com.telvilia.api.resp.ApiCallback

class GetAppIndexTravelInfoCallback(
    private val onResult: (ApiCallback<List<AppIndexTravelInfo>>) -> Unit
) : (ApiCallback<GetAppIndexTravelInfoApiCallback>) -> Unit {
    override fun invoke(result: ApiCallback<GetAppIndexTravelInfoApiCallback>) {
        if (result is ApiCallback.Success) {
            // Missing data gives a Success with a null list, not an Error.
            onResult(
                ApiCallback.Success(
                    result.code,
                    result.message,
                    result.dataResult?.travelGoods
                )
            )
        } else {
            onResult(ApiCallback.Error(result.code, result.message))
        }
    }
}
