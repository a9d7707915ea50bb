/*
 * Suspends on the staging post goods list request for one goods type.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.enums.TravelStagingPostGoodsType
import com.valmevik.dym.data.http.travel.GetStagingPostGoodsListApiCallback
import com.telvilia.api.resp.IBasicRespInfo

suspend fun getStagingPostGoodsListCall(goodsType: TravelStagingPostGoodsType): IBasicRespInfo<GetStagingPostGoodsListApiCallback> {
    // The service receives the enum's value, not the enum itself.
    return ApiManager.travelApiService.getStagingPostGoodsList(goodsType.value)
}
