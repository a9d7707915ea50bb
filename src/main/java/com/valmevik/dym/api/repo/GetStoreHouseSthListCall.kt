/*
 * Suspends on the storehouse list request for one goods type and returns the raw response.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.enums.TravelStagingPostGoodsType
import com.valmevik.dym.data.http.travel.GetStorehouseSthListApiCallback
import com.telvilia.api.resp.IBasicRespInfo

suspend fun getStoreHouseSthListCall(goodsType: TravelStagingPostGoodsType): IBasicRespInfo<GetStorehouseSthListApiCallback> {
    // As in the staging post call, only the enum's value is sent.
    return ApiManager.travelApiService.getStoreHouseSthList(goodsType.value)
}
