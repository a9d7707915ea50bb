/*
 * Extension on UserApiService that suspends on getUserInfo and returns the profile response
 * without changes.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.service.UserApiService
import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.user.GetUserProfileInfoApiCallback

suspend fun UserApiService.fetchUserProfileInfo(): ApiResponseInfo<GetUserProfileInfoApiCallback> {
    return this.getUserInfo()
}
