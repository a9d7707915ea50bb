/*
 * Sends envelope-box requests (list, mark read, delete, evaluate) through
 * ApiManager.envelopeBoxService, each started by doHttpApiRequest on the caller's ViewModel. The
 * returned Job lets callers cancel a request, and results arrive through onResult.
 */
package com.valmevik.dym.api.repo

import androidx.lifecycle.ViewModel
import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.enums.EnvelopeEvaluationType
import com.valmevik.dym.data.enums.EnvelopeMessageType
import com.valmevik.dym.data.http.ebox.GetEnvelopeMessageListApiCallback
import com.telvilia.api.core.doHttpApiRequest
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

object EnvelopeBoxApiRepo {

    /**
     * The enum type is sent as its value. The nullable page and perPage are passed to the service
     * unchanged.
     */
    fun getEnvelopeList(viewModel: ViewModel, type: EnvelopeMessageType, page: Int?, perPage: Int?, onResult: (ApiCallback<GetEnvelopeMessageListApiCallback>) -> Unit): Job {
        // 创建数据请求
        return viewModel.doHttpApiRequest({ ApiManager.envelopeBoxService.getEnvelopeList(type.value, page, perPage) }, onResult)
    }

    fun setEnvelopeRead(viewModel: ViewModel, envelopeId: Long?, onResult: ((ApiCallback<*>) -> Unit)? = null): Job {
        // onResult is optional. When it is null the request still runs, and the safe call simply
        // drops the result.
        return viewModel.doHttpApiRequest({ ApiManager.envelopeBoxService.setEnvelopeRead(envelopeId) }) { callback ->
            onResult?.invoke(callback)
        }
    }

    fun deleteEnvelope(viewModel: ViewModel, envelopeId: Long?, onResult: ((ApiCallback<*>) -> Unit)? = null): Job {
        // Same pattern as setEnvelopeRead, including the nullable envelopeId.
        return viewModel.doHttpApiRequest({ ApiManager.envelopeBoxService.deleteEnvelope(envelopeId) }) { callback ->
            onResult?.invoke(callback)
        }
    }

    fun submitEvaluation(viewModel: ViewModel, envelopeId: Long?, reviewType: EnvelopeEvaluationType, reviewContent: String?, onResult: ((ApiCallback<*>) -> Unit)? = null): Job {
        // reviewType is sent as its value. reviewContent may be null.
        return viewModel.doHttpApiRequest({ ApiManager.envelopeBoxService.submitEvaluation(envelopeId, reviewType.value, reviewContent) }) { callback ->
            onResult?.invoke(callback)
        }
    }
}
