/*
 * Holds Compose state for the partner center screen: the two invite codes, the VIP flags and the
 * loaded protection-center info, from which the confidante and valentine lists are read. A
 * successful fetch stores the whole info object. Later removals copy both lists, edit them and
 * write them back through a copy of that info, so they only take effect once a fetch has
 * succeeded.
 */
package com.valmevik.dym.uim.user.partner

import androidx.compose.runtime.mutableStateOf
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.http.user.ProtectionCenterInfo
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

class PartnerCenterViewModel : BaseViewModel() {

    val confidanteInviteCode = mutableStateOf("") //当前知己邀请码

    var confidanteInviteCodeValue: String
        get() = confidanteInviteCode.value
        set(value) {
            confidanteInviteCode.value = value
        }

    val valentineInviteCode = mutableStateOf("") //当前情侣邀请码

    var valentineInviteCodeValue: String
        get() = valentineInviteCode.value
        set(value) {
            valentineInviteCode.value = value
        }

    /**
     * Read from the global config once at construction; onResume re-reads this flag, while
     * isVipValid keeps its initial value.
     */
    val isVipUser = mutableStateOf(UserGlobalConfig.isVipUser)

    val isVipValid = mutableStateOf(UserGlobalConfig.selfProfileInfo?.isVipValid)

    val protectionCenterInfo = mutableStateOf<ProtectionCenterInfo?>(null)

    var protectionCenterInfoValue: ProtectionCenterInfo?
        get() = protectionCenterInfo.value
        set(value) {
            protectionCenterInfo.value = value
        }

    /**
     * Derived on each read from the current info, so it is null until a fetch succeeds and follows
     * every later replacement of the info.
     */
    val confidantes: List<UserOnlineProfileInfo>?
        get() = protectionCenterInfo.value?.confidantes

    val valentines: List<UserOnlineProfileInfo>?
        get() = protectionCenterInfo.value?.valentines

    /* 设置伴侣信息列表 */
    fun updateProtectionCenterInfo(
        confidantes: List<UserOnlineProfileInfo>?,
        boyFriends: List<UserOnlineProfileInfo>?,
    ) {
        val info = protectionCenterInfoValue
        // When no info has been loaded, the safe call yields null, so both lists are dropped and
        // the state stays null; otherwise a new copy is assigned, which Compose observers pick up
        // as a change.
        protectionCenterInfoValue = info?.copy(confidantes = confidantes, valentines = boyFriends)
    }

    /* 移除伴侣信息 */
    fun removePartner(
        userRelation: UserRelationType,
        vararg partners: UserOnlineProfileInfo,
    ) {
        // Matching is by id only. Example: removing id 5 as Confidante turns confidantes [3, 5, 7]
        // into [3, 7] and copies valentines unchanged; any other relation type removes nothing but
        // still rewrites both lists.
        val ids = partners.map { it.id }
        val confidants = confidantes?.toMutableList()
        val valentines = valentines?.toMutableList()
        if (userRelation == UserRelationType.Confidante) confidants?.removeAll { ids.contains(it.id) }
        else if (userRelation == UserRelationType.Valentine) valentines?.removeAll { ids.contains(it.id) }
        updateProtectionCenterInfo(confidants, valentines)
    }

    /* 获取小伙伴信息 */
    fun getProtectionCenterInfo(onResult: (success: Boolean, msg: String?) -> Unit): Job {
        return UserApiRepo.getProtectionCenterInfo(viewModel = this) {
            when (it) {
                is ApiCallback.Success -> {
                    // The whole info object, possibly null, replaces the previous one before the
                    // caller is notified.
                    protectionCenterInfo.value = it.dataResult
                    onResult.invoke(true, it.message)
                }
                else -> onResult.invoke(false, it.message)
            }
        }
    }

    fun onResume() {
        this.isVipUser.value = UserGlobalConfig.isVipUser
    }
}
