/*
 * Wraps each backend call in viewModel.doHttpApiRequest, so each request runs under the given
 * ViewModel and its outcome arrives through an ApiCallback handed to the caller's lambda. Most
 * methods pass that result straight through. The first two unwrap a nested field and turn a
 * Success without usable data into an Error that keeps the server code and message. One method
 * converts a list to JSON before sending it, and the object keeps no state between calls.
 */
package com.valmevik.dym.api.repo

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.app.AppMensesAliasInfo
import com.valmevik.dym.data.http.app.AppSysConfigInfo
import com.valmevik.dym.data.http.app.AppSystemNotifyInfo
import com.valmevik.dym.data.http.app.AppUserCountInfo
import com.valmevik.dym.data.http.app.AppVersionInfo
import com.valmevik.dym.data.http.app.GetAppNewFutureCallbackInfo
import com.telvilia.api.core.doHttpApiRequest
import com.telvilia.api.resp.ApiCallback

object AppApiRepo {

    // Only reports success when the server returns an enabled system notification.
    fun getAppSysNotifyInfo(
        viewModel: ViewModel,
        onResult: (ApiCallback<AppSystemNotifyInfo.SysNotifyInfo>) -> Unit
    ) = viewModel.doHttpApiRequest({ ApiManager.appService.getAppSysNotifyInfo() }) {
        // A Success whose body, sysNotify or enabled flag is null goes to the else branch, because
        // the safe-call chain then yields null, not true.
        if (it is ApiCallback.Success && it.dataResult?.sysNotify?.isNotifyEnabled() == true) {
            // Callers get only the inner SysNotifyInfo, not the whole AppSystemNotifyInfo body.
            onResult(ApiCallback.Success(it.code, it.message, it.dataResult?.sysNotify))
        } else {
            onResult(ApiCallback.Error(it.code, it.message))
        }
    }

    // Only reports success when at least one alias is returned.
    fun getAppMensesAliasNames(viewModel: ViewModel, onResult: (ApiCallback<List<AppMensesAliasInfo>>) -> Unit) =
            viewModel.doHttpApiRequest({ ApiManager.appService.getAppMensesAliasNames() }) {
                // A null list and an empty one both become Error; for example, periodAlias = []
                // makes isNotEmpty() false.
                if (it is ApiCallback.Success && it.dataResult?.periodAlias?.isNotEmpty() == true) {
                    onResult(ApiCallback.Success(it.code, it.message, it.dataResult?.periodAlias))
                } else {
                    onResult(ApiCallback.Error(it.code, it.message))
                }
            }

    /**
     * Forwards every result unchanged, errors included.
     */
    fun recordAppLaunchAtLeast3Times(viewModel: ViewModel, onResult: (ApiCallback<out Any?>) -> Unit) =
        viewModel.doHttpApiRequest({ ApiManager.appService.recordAppLaunchAtLeast3Times() }) {
            onResult(it)
        }

    /**
     * The data type is nullable, so a Success may still carry null data.
     */
    fun getAppUserCountInfo(viewModel: ViewModel, onResult: (ApiCallback<AppUserCountInfo?>) -> Unit) =
            viewModel.doHttpApiRequest({ ApiManager.appService.getAppUserCountInfo() }, onResult = onResult)


    fun getAppSysConfigInfo(viewModel: ViewModel, onResult: (ApiCallback<AppSysConfigInfo?>) -> Unit) =
            viewModel.doHttpApiRequest({ ApiManager.appService.getAppSysConfigInfo() }, onResult = onResult)

    /**
     * The id is forwarded as given, even when it is null.
     */
    fun closeActivityIcon(viewModel: ViewModel, id: Long?, onResult: (ApiCallback<out Any?>) -> Unit) =
            viewModel.doHttpApiRequest({ ApiManager.appService.closeActivityIcon(id) }, onResult = onResult)

    fun feedback(viewModel: ViewModel, content: String?, onResult: (ApiCallback<out Any?>) -> Unit) =
            viewModel.doHttpApiRequest({ ApiManager.appService.feedback(content) }, onResult = onResult)

    fun getAppVersionInfo(viewModel: ViewModel, onResult: (ApiCallback<AppVersionInfo?>) -> Unit) =
        viewModel.doHttpApiRequest({ ApiManager.appService.getAppVersionInfo() }, onResult = onResult)

    fun getNewFutureRecommend(viewModel: ViewModel, callback: (ApiCallback<GetAppNewFutureCallbackInfo?>) -> Unit) = viewModel
        .doHttpApiRequest({ ApiManager.appService.getNewFutureRecommend() }, onResult = callback)

    /**
     * The ids travel as one JSON string, so [3, null, 7] becomes "[3,null,7]". A new Gson instance
     * is built on each call.
     */
    fun submitNewFutureChoices(viewModel: ViewModel, newFutureId: Long?, choiceIds: List<Long?>, callback: (ApiCallback<out Any?>) -> Unit) = viewModel
        .doHttpApiRequest({ ApiManager.appService.submitNewFutureChoices(newFutureId, Gson().toJson(choiceIds)) }, onResult = callback)

}
