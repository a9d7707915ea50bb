/*
 * Narrows a share-password result to only its password string, then hands a rebuilt result with
 * the same code and message to onResult.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.travel.TravelStarCardSharePwdInfo
import com.telvilia.api.resp.ApiCallback

class GenerateSharePwdCallback(private val onResult: (ApiCallback<String>) -> Unit) :
    (ApiCallback<TravelStarCardSharePwdInfo>) -> Unit {
    override fun invoke(result: ApiCallback<TravelStarCardSharePwdInfo>) {
        when (result) {
            is ApiCallback.Success -> {
                // A Success with null data stays a Success and carries a null password.
                onResult(
                    ApiCallback.Success(
                        result.code,
                        result.message,
                        result.dataResult?.sharePwd
                    )
                )
            }
            else -> {
                // Every non-Success result becomes an Error that keeps only its code and message.
                onResult(ApiCallback.Error(result.code, result.message))
            }
        }
    }
}
