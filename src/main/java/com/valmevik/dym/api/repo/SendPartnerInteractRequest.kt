/*
 * Posts a partner interaction to a path the caller supplies and returns the typed response without
 * checking it.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.user.SendPartnerInteractApiCallback
import com.telvilia.api.resp.IBasicRespInfo

/**
 * 通知服务端与情侣互动
 */
suspend fun sendPartnerInteractRequest(urlPath: String): IBasicRespInfo<SendPartnerInteractApiCallback> {
    return ApiManager.userService.sendPartnerInteractRequest(urlPath)
}
