/*
 * Holds the avatar URL and nickname as observable fields, read from UserTokenData once when the
 * view model is built. Avatar and nickname changes go to UserApiRepo, which receives this view
 * model as its first argument.
 */
package com.valmevik.dym.uim.settings.user

import androidx.databinding.ObservableField
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseObservableViewModel
import com.valmevik.dym.data.syst.UserTokenData
import kotlinx.coroutines.Job
import java.io.File

class UserProfileInfoViewModel : BaseObservableViewModel() {
    val userAvatarUrl: ObservableField<String?> = ObservableField(UserTokenData.getUserAvatar())
    val userNickName: ObservableField<String?> = ObservableField(UserTokenData.getUserNickName())

    /**
     * 更换用户头像
     */
    fun changeUserAvatar(avatar: File, onResult: (success: Boolean, msg: String?) -> Unit): Job = UserApiRepo.changeUserAvatar(this, avatar, onResult)

    /**
     * 更换用户名称
     */
    fun changeUserNickName(onResult: (success: Boolean, msg: String?, nickName: String?) -> Unit) {
        // A null or empty nickname is rejected locally with a message and no request is sent; a
        // nickname of only spaces still passes.
        if (userNickName.get().isNullOrEmpty()) {
            onResult(false, "请输入昵称", null)
            return
        }
        // The field is read again when the reply arrives, so the callback reports the value
        // current at that moment.
        UserApiRepo.changeUserInfo(this, userNickName = userNickName.get()) { success, _, msg ->
            onResult(success, msg, userNickName.get())
        }
    }
}
