/*
 * Asks the user service to turn off partner protection for the pair named in the pivot info and
 * returns the server's response as is.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.user.ProtectionCenterInfo
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.telvilia.api.resp.IBasicRespInfo

/**
 * 发送停用恋人守护
 */
suspend fun disablePartnerProtect(pivotInfo: UserOnlineProfileInfo.PivotInfo?): IBasicRespInfo<ProtectionCenterInfo> {
    // A null pivotInfo still sends the request, with both ids null.
    return ApiManager.userService.setPartnerProtectDisabled(
        pivotInfo?.userId,
        pivotInfo?.bindUserId
    )
}
