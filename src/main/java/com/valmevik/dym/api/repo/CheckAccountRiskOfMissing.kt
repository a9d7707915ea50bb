/*
 * Suspends while the user service checks the account's risk-of-missing state, and returns its
 * response unchanged.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.user.UserAccountRiskOfMissingInfo
import com.telvilia.api.resp.IBasicRespInfo

suspend fun checkAccountRiskOfMissing(): IBasicRespInfo<UserAccountRiskOfMissingInfo> {
    return ApiManager.userService.checkAccountRiskOfMissing()
}
