/*
 * Adapts a storehouse list response to a callback that wants only the list of staging post info,
 * keeping the code and message.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.travel.GetStorehouseSthListApiCallback
import com.valmevik.dym.data.http.travel.StorehouseStagingPostInfo
import com.telvilia.api.resp.ApiCallback

internal class StorehouseSthListResultMapper(
    private val onResult: (ApiCallback<List<StorehouseStagingPostInfo>?>) -> Unit,
) : (ApiCallback<GetStorehouseSthListApiCallback?>) -> Unit {
    override fun invoke(result: ApiCallback<GetStorehouseSthListApiCallback?>) {
        if (result is ApiCallback.Success) {
            val data = result.dataResult
            // A success whose body is null still arrives as a success, with a null list.
            onResult(ApiCallback.Success(result.code, result.message, data?.travelGoods))
        } else {
            // Any result that is not a Success becomes an Error with only the code and message, so
            // failures lose their data.
            onResult(ApiCallback.Error(result.code, result.message))
        }
    }
}
