package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.travel.GetTravelIndexApiCallback
import com.telvilia.api.resp.IBasicRespInfo

// The star score is read from the travel index info.
suspend fun getStarScoreInfoCall(): IBasicRespInfo<GetTravelIndexApiCallback> {
    // Shares getIndexInfo with getIndexInfoCall; only the callback differs.
    return ApiManager.travelApiService.getIndexInfo()
}
