/*
 * Fetches the user's relation and, when it holds no dialogue logs, falls back to fetching all
 * partners, so onResult receives exactly one result. A thrown exception or an unsuccessful
 * response from either call becomes an ApiCallback.Error and ends the function early.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.telvilia.api.core.exception.handleHttpErrorMessage
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.HiLogger

suspend fun checkAndGetUserRelation(onResult: (ApiCallback<*>) -> Unit) {
    // Only the service calls are guarded; failures are reported through onResult
    val relationResult = try {
        val userService = ApiManager.userService
        userService.checkUserRelation()
    } catch (e: Exception) {
        HiLogger.singleton().printStackTrace(e)
        val handleHttpErrorMessage = e.handleHttpErrorMessage()
        onResult(
            ApiCallback.Error(
                handleHttpErrorMessage.code, handleHttpErrorMessage.message
            )
        )
        // This return leaves checkAndGetUserRelation itself, so relationResult never needs a value
        // on the failure path.
        return
    }
    if (!relationResult.isSuccessful) {
        onResult(
            ApiCallback.Error(
                relationResult.code, relationResult.message
            )
        )
        return
    }
    // Only a non-empty userDialogueLogs list ends here with the relation data. Null data, a null
    // list or an empty list all take the partners branch, which sends a second request.
    if (!relationResult.data?.userDialogueLogs.isNullOrEmpty()) {
        onResult(
            ApiCallback.Success(
                relationResult.code, relationResult.message, relationResult.data
            )
        )
    } else {
        // This branch runs only when the relation has no dialogue logs, so each call makes at most
        // two requests.
        val partnerResult = try {
            val userService = ApiManager.userService
            userService.getAllPartners()
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            val handleHttpErrorMessage = e.handleHttpErrorMessage()
            onResult(
                ApiCallback.Error(
                    handleHttpErrorMessage.code, handleHttpErrorMessage.message
                )
            )
            return
        }
        if (!partnerResult.isSuccessful) {
            onResult(
                ApiCallback.Error(
                    partnerResult.code, partnerResult.message
                )
            )
            return
        }
        // The Success here carries partner data, not relation data, so the payload type depends on
        // the branch taken; onResult therefore accepts ApiCallback<*>.
        onResult(
            ApiCallback.Success(
                partnerResult.code, partnerResult.message, partnerResult.data
            )
        )
    }
}
