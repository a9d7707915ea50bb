package com.valmevik.dym.core.uim

import com.telvilia.framework.uim.ObxViewModel
import com.telvilia.api.resp.ApiCallback
import com.telvilia.api.resp.IBasicRespInfo
import kotlinx.coroutines.Job
import com.telvilia.api.core.doHttpApiRequest as requestHttpApi

/**
 * 支持 DataBinding 属性通知的 ViewModel 的基类
 */
open class BaseObservableViewModel : ObxViewModel() {

    /**
     * 在本 ViewModel 的作用域内请求接口，结果以 ApiCallback.Success / ApiCallback.Error 回调
     */
    fun <T> doHttpApiRequest(
        httpApiReq: suspend () -> IBasicRespInfo<T>,
        onResult: (ApiCallback<out T>) -> Unit = {}
    ): Job = requestHttpApi(httpApiReq, onResult)
}
