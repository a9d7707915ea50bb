/*
 * Loads every partner into an observable list and exposes a loader state for the page. The state
 * starts as Loading and becomes Empty, Succeed or Failed after each response.
 */
package com.valmevik.dym.uim.user.partner

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState
import kotlinx.coroutines.Job

class PartnerSwitchViewModel : BaseViewModel() {

    private var getAllPartnersJob: Job? = null

    val pageLoadState = mutableStateOf(LoaderState.Loading)
    val partners = mutableStateListOf<UserOnlineProfileInfo>()

    fun getAllPartners(onResult: (success: Boolean, msg: String?) -> Unit) {
        // Cancelling the earlier request keeps an older, slower response from overwriting the
        // newer list.
        getAllPartnersJob?.cancel()
        getAllPartnersJob = UserApiRepo.getAllPartners(this) {
            when (it) {
                is ApiCallback.Success -> {
                    val profileInfos = it.dataResult?.partners
                    partners.clear()
                    partners.addAll(profileInfos ?: mutableListOf())
                    pageLoadState.value =
                        if (partners.isEmpty()) LoaderState.Empty else LoaderState.Succeed
                    onResult.invoke(true, it.message)
                }
                else -> {
                    // On failure the previous partners are kept; only the state and the callback
                    // report the error.
                    pageLoadState.value = LoaderState.Failed
                    onResult.invoke(false, it.message)
                }
            }
        }
    }
}
