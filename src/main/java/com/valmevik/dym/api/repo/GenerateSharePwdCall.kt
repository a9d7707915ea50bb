/*
 * Suspends on the travel API service's share-password request for a star and star card, and
 * returns the response wrapper unchanged.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.travel.TravelStarCardSharePwdInfo
import com.telvilia.api.resp.IBasicRespInfo

suspend fun generateSharePwdCall(
    starId: Long?,
    starCardId: Long?
): IBasicRespInfo<TravelStarCardSharePwdInfo> {
    return ApiManager.travelApiService.generateSharePwd(starId, starCardId)
}
