/*
 * Changes the user's name for their period by posting a form update to the user info endpoint.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.user.GetUserProfileInfoApiCallback
import com.telvilia.api.resp.IBasicRespInfo
import okhttp3.FormBody

//修改用户月经称呼
suspend fun updateUserMensesAliasNameCall(periodAlias: String): IBasicRespInfo<GetUserProfileInfoApiCallback> {
    // Only the period_alias field is sent, as UTF-8 form data; the response is typed as user
    // profile info.
    return ApiManager.userService.updateUserInfo(
        FormBody.Builder(Charsets.UTF_8)
            .add("period_alias", periodAlias)
            .build()
    )
}
