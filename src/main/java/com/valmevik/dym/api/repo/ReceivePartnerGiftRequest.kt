/*
 * Sends a partner gift claim for the given id and returns the raw response.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.telvilia.api.resp.IBasicRespInfo

/**
 * 发送领取情侣礼物请求
 */
suspend fun receivePartnerGiftRequest(id: Long?): IBasicRespInfo<Any> {
    return ApiManager.userService.receivePartnerGift(id)
}
