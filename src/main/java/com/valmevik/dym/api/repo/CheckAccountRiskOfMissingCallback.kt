/*
 * Function-typed callback that unwraps a successful response and passes its data to onSuccess;
 * every other result is ignored.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.user.UserAccountRiskOfMissingInfo
import com.telvilia.api.resp.ApiCallback

class CheckAccountRiskOfMissingCallback(private val onSuccess: (UserAccountRiskOfMissingInfo) -> Unit) :
    (ApiCallback<UserAccountRiskOfMissingInfo>) -> Unit {
    override fun invoke(result: ApiCallback<UserAccountRiskOfMissingInfo>) {
        when (result) {
            is ApiCallback.Success -> {
                // A success whose data is null also skips onSuccess.
                result.dataResult?.let(onSuccess)
            }
            else -> {

            }
        }
    }
}
