/*
 * Asks the user service to unbind a partner relation, using the ids from a profile's pivot info.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.user.ProtectionCenterInfo
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.telvilia.api.resp.IBasicRespInfo

//解绑伴侣关系
suspend fun unbindPartnerRelationCall(pivot: UserOnlineProfileInfo.PivotInfo?): IBasicRespInfo<ProtectionCenterInfo> {
    // A null pivot still sends the request, with both userId and bindUserId null.
    return ApiManager.userService.unbindPartnerRelation(
        userId = pivot?.userId,
        bindUserId = pivot?.bindUserId
    )
}
