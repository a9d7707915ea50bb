/*
 * Replaces a linked social account through UserApiRepo.replaceSocialAccount, returning its Job and
 * passing the repo's result to onResult unchanged.
 */
package com.valmevik.dym.uim.user.config

import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.telvilia.api.resp.ApiCallback

import kotlinx.coroutines.Job

class AccountManageViewModel : BaseViewModel() {

    fun replaceWechatAccount(
        openId: String?,
        nickName: String?,
        onResult: (ApiCallback<*>) -> Unit
    ): Job =
        UserApiRepo.replaceSocialAccount(this, openId, null, null, nickName, onResult)

    /**
     * Passes openId in the second position together with accessToken, and leaves the first
     * position null, unlike replaceWechatAccount.
     */
    fun replaceQQAccount(
        openId: String?,
        accessToken: String?,
        nickName: String?,
        onResult: (ApiCallback<*>) -> Unit
    ): Job =
        UserApiRepo.replaceSocialAccount(this, null, openId, accessToken, nickName, onResult)
}
