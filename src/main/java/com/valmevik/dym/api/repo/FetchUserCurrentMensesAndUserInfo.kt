/*
 * Starts the profile request and the current-cycle analysis request concurrently in the given
 * scope, then waits for both and returns them as a pair with the profile result first.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.service.UserApiService
import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.user.GetIndexUserCurrentAnalysisDataCallback
import com.valmevik.dym.data.http.user.GetUserProfileInfoApiCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun fetchUserCurrentMensesAndUserInfo(
    coroutineScope: CoroutineScope, userService: UserApiService
): Pair<ApiResponseInfo<GetUserProfileInfoApiCallback>, ApiResponseInfo<GetIndexUserCurrentAnalysisDataCallback>> {
    val userProfileInfoDeferred = coroutineScope.async {
        userService.fetchUserProfileInfo()
    }
    val userCurrentMensesDeferred = coroutineScope.async {
        userService.fetchUserCurrentMensesInfo()
    }
    // Both requests are already running before this await, so the wait is about as long as the
    // slower one; if this await throws, the second result is not awaited here.
    val userResult = userProfileInfoDeferred.await()
    val baseInfo = userCurrentMensesDeferred.await()

    return userResult to baseInfo
}
