/*
 * Requests one page of the user's medal list from the medal service.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.user.GetUserMedalsApiCallback
import com.telvilia.api.resp.IBasicRespInfo

//获取用户勋章列表，每页12条
suspend fun getUserMedalsCall(page: Int?): IBasicRespInfo<GetUserMedalsApiCallback> {
    // Page size is fixed at 12, and a null page is forwarded unchanged.
    return ApiManager.medalService.getUserMedals(
        page,
        12
    )
}
