/*
 * Sends a partner-binding request, converting the relation type into the numeric argument the user
 * service takes alongside the invite code.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.http.user.ProtectionCenterInfo
import com.telvilia.api.resp.IBasicRespInfo

suspend fun bindPartnerRelation(
    type: UserRelationType,
    inviteCode: String
): IBasicRespInfo<ProtectionCenterInfo> {
    return ApiManager.userService.bindPartnerRelation(
        when (type) {
            UserRelationType.Valentine -> 1
            UserRelationType.Confidante -> 0
            else -> null
        }, inviteCode
    )
}
