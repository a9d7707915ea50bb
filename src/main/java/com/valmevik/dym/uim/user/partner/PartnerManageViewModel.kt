/*
 * Keeps the partner list for one management page, choosing confidantes when the page type is 0 and
 * valentines for any other value. Both the fetch and the permission change get back the full
 * protection-center info, and on success each one clears and refills the same observable list, so
 * setPageType should be called before either request. A permission change also reports the
 * position of the first default-shown partner to analytics.
 */
package com.valmevik.dym.uim.user.partner

import androidx.compose.runtime.mutableStateListOf
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

class PartnerManageViewModel : BaseViewModel() {

    /**
     * 0 selects confidantes; every other value selects valentines.
     */
    private var mPageType = 0 // 当前页面的类型

    val partners = mutableStateListOf<UserOnlineProfileInfo>() // 伴侣数据列表

    fun setPageType(type: Int) {
        mPageType = type
    }

    /* 获取小伙伴信息 */
    fun getProtectionCenterInfo(onResult: (success: Boolean, msg: String?) -> Unit = {_,_ ->}): Job {
        return UserApiRepo.getProtectionCenterInfo(viewModel = this) {
            when (it) {
                is ApiCallback.Success -> {
                    val profileInfos = if (mPageType == 0) it.dataResult?.confidantes
                    else it.dataResult?.valentines
                    partners.clear()
                    // A null list in the response leaves partners empty rather than keeping stale
                    // entries.
                    partners.addAll(profileInfos ?: mutableListOf())
                    onResult.invoke(true, it.message)
                }
                else -> onResult.invoke(false, it.message)
            }
        }
    }

    /**
     * 修改伴侣权限
     * @param pivotId 修改对象id
     * @param name 需要修改的属性名
     * @param value 需要修改的属性值
     */
    fun changePartnerPermissions(
        pivotId: Long?,
        name: String,
        value: Int?,
        callback: (success: Boolean, code: Int?, msg: String?) -> Unit
    ): Job {
        // Sends exactly one permission per call; a null value is sent as 0.
        val params = linkedMapOf<String, Any>().apply { put(name, value ?: 0) }
        return UserApiRepo.changePartnerPermissions(
            viewModel = this,
            pivotId = pivotId,
            permissions = params,
        ) {
            when (it) {
                is ApiCallback.Success -> {
                    val profileInfos = if (mPageType == 0) it.dataResult?.confidantes
                    else it.dataResult?.valentines
                    partners.clear()
                    partners.addAll(profileInfos ?: mutableListOf())

                    // Track the index of the first default-shown partner, or 0 when none is
                    if (partners.any { info -> info.isDefaultShow }) {
                        // Example: isDefaultShow flags [false, true, true] give index 1. Because
                        // any() already found a match, index cannot stay -1 here, so a default at
                        // position 0 reports the same 0 as the branch with no default.
                        var index = -1
                        partners.forEachIndexed { i, profileInfo ->
                            if (index == -1 && profileInfo.isDefaultShow) index = i
                        }
                        if (index != -1) AnalyticsTracker.singleton().trackDefaultShowRelation(index)
                    } else {
                        AnalyticsTracker.singleton().trackDefaultShowRelation(0)
                    }

                    // The list is already refreshed when the callback runs, so the caller can read
                    // partners directly.
                    callback.invoke(true, it.code, it.message)
                }
                else -> callback.invoke(false, it.code, it.message)
            }
        }
    }
}
