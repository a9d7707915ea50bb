/*
 * Tells the medal service to use the medal with the given id.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.telvilia.api.resp.IBasicRespInfo

//使用勋章
suspend fun useMedalCall(medalId: Long?): IBasicRespInfo<Any> {
    // A null id is forwarded as is.
    return ApiManager.medalService.useModel(
        medalId = medalId
    )
}
