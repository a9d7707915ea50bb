/*
 * Holds a medal's detail as LiveData and wraps the repository's use-medal call, reducing its
 * callback to a success flag and a message.
 */
package com.valmevik.dym.uim.user.medals

import androidx.lifecycle.MutableLiveData

import com.valmevik.dym.api.repo.UserMedalApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.user.UserMedalInfo
import com.telvilia.api.resp.ApiCallback

import kotlinx.coroutines.Job

class MedalsDetailInfoViewModel : BaseViewModel() {

    val detailInfo = MutableLiveData<UserMedalInfo>()

    fun useMedal(
        medalId: Long?,
        onResult: (Boolean, String?) -> Unit
    ): Job {
        return UserMedalApiRepo.useMedal(this, medalId) {
            // Success means the callback is an ApiCallback.Success of any type, and the message is
            // passed on whether or not the call succeeded.
            onResult(it is ApiCallback.Success<*>, it.message)
        }
    }

}
