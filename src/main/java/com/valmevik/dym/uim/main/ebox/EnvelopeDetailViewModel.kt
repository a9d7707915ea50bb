/*
 * Forwards an evaluation of one envelope to EnvelopeBoxApiRepo.submitEvaluation along with this
 * view model. The reason goes in as review content, empty by default, and the result callback is
 * passed on unchanged.
 */
package com.valmevik.dym.uim.main.ebox

import com.valmevik.dym.api.repo.EnvelopeBoxApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.enums.EnvelopeEvaluationType
import com.telvilia.api.resp.ApiCallback

class EnvelopeDetailViewModel : BaseViewModel() {
    //提交eval反馈
    fun submitEvaluation(
        envelopeId: Long?,
        type: EnvelopeEvaluationType,
        reason: String = "",
        onResult: (result: ApiCallback<*>) -> Unit
    ) = EnvelopeBoxApiRepo.submitEvaluation(
        viewModel = this,
        envelopeId = envelopeId,
        reviewType = type,
        reviewContent = reason,
        onResult
    )
}
