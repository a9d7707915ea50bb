/*
 * Runs the medal requests from a ViewModel. Each method pairs a suspend call with an adapter
 * callback and passes both to doHttpApiRequest. It returns the resulting Job, so callers can
 * cancel it.
 */
package com.valmevik.dym.api.repo

import androidx.lifecycle.ViewModel
import com.valmevik.dym.data.http.user.UserMedalInfo
import com.telvilia.api.core.doHttpApiRequest
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

//api工具
object UserMedalApiRepo {

    //使用勋章
    fun useMedal(
        viewModel: ViewModel,
        medalId: Long?,
        onResult: (ApiCallback<*>) -> Unit
    ): Job {
        // onResult is wrapped by useMedalCallback, so the caller gets a Success or Error without
        // data.
        return viewModel.doHttpApiRequest(
            apiReq = {
                useMedalCall(medalId)
            },
            onResult = useMedalCallback(onResult)
        )
    }


    //获取用户下勋章列表
    fun getUserMedals(
        viewModel: ViewModel,
        page: Int?,
        onResult: (ApiCallback<List<UserMedalInfo>?>) -> Unit
    ): Job {
        // getUserMedalsCallback unwraps the page's medal list before it reaches onResult.
        return viewModel.doHttpApiRequest(
            apiReq = {
                getUserMedalsCall(page)
            },
            onResult = getUserMedalsCallback(onResult)
        )
    }

}
