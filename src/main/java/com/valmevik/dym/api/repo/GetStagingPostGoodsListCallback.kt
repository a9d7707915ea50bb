/*
 * Narrows a staging post goods list result to its goodsList before calling onResult, and keeps the
 * code and message.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.travel.GetStagingPostGoodsListApiCallback
import com.valmevik.dym.data.http.travel.StagingPostGoodsInfo
import com.telvilia.api.resp.ApiCallback

class GetStagingPostGoodsListCallback(
    private val onResult: (ApiCallback<List<StagingPostGoodsInfo>>) -> Unit
) : (ApiCallback<GetStagingPostGoodsListApiCallback>) -> Unit {
    override fun invoke(result: ApiCallback<GetStagingPostGoodsListApiCallback>) {
        if (result is ApiCallback.Success) {
            // When the data is null, the Success carries a null list rather than turning into an
            // Error.
            onResult(
                ApiCallback.Success(
                    result.code,
                    result.message,
                    result.dataResult?.goodsList
                )
            )
        } else {
            // Non-Success results lose their payload here.
            onResult(ApiCallback.Error(result.code, result.message))
        }
    }
}
