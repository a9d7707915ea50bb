/*
 * Suspends while the user service generates a partner invite code, and returns the response
 * unchanged.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.user.GetPartnerInviteCodeApiCallback
import com.telvilia.api.resp.IBasicRespInfo

suspend fun generatePartnerInviteCode(): IBasicRespInfo<GetPartnerInviteCodeApiCallback> {
    return ApiManager.userService.generatePartnerInviteCode()
}
