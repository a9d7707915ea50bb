/*
 * Builds the result handler for the period alias update.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.user.GetUserProfileInfoApiCallback

fun updateUserMensesAliasNameCallback(onResult: (Boolean, String?) -> Unit): (Boolean, Int?, String?, GetUserProfileInfoApiCallback?) -> Unit {
    // Only the success flag and message reach the caller; the code and returned profile are
    // discarded.
    return { isSuccess: Boolean, code: Int?, message: String?, dataResult: GetUserProfileInfoApiCallback? ->
        onResult(isSuccess, message)
    }
}
