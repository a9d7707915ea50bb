/*
 * Sends a new nickname and avatar URL to the user API and returns the request's Job so the caller
 * can track or cancel it.
 */
package com.valmevik.dym.uim.user.user

import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import kotlinx.coroutines.Job

class UserInfoSyncViewModel: BaseViewModel() {


    /**
     * 同步用户头像和昵称
     * @param nickName 昵称
     * @param avatarUrl 头像地址
     * @param onResult 远程返回
     */
    fun syncUserAvatarAndNickName(
        nickName: String?,
        avatarUrl: String?,
        onResult: (Boolean, String) -> Unit
    ): Job {
        // The repo takes the avatar before the nickname, and a null message reaches onResult as an
        // empty string.
        return UserApiRepo.syncUserAvatarAndNickName(this, avatarUrl, nickName) { s, m -> onResult(s, m.orEmpty()) }
    }

}
