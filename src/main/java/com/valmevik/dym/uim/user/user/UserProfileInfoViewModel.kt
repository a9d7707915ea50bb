/*
 * Holds editable profile fields as observable values, seeded from the saved user config, and sends
 * avatar and profile changes to the user API. Age is kept as a display label such as "25岁" and
 * turned back into a number only when profile changes are submitted.
 */
package com.valmevik.dym.uim.user.user

import androidx.databinding.ObservableField
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseObservableViewModel
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserSexType
import java.io.File
import kotlinx.coroutines.Job

class UserProfileInfoViewModel: BaseObservableViewModel() {

    /**
     * These are the age picker labels: the privacy option first, then "10岁" through "55岁", 47
     * entries in all.
     */
    val ageDataSource = arrayOf("保密", *(10..55).map { "${it}岁" }.toTypedArray())

    /** 用户头像 */
    val userAvatarUrl = ObservableField(UserGlobalConfig.userAvatar)

    /** 用户昵称 */
    val userNickName = ObservableField(UserGlobalConfig.userNickName)

    /** 用户年龄 */
    val userAge = ObservableField<String>()
    val userAgeValue: String? get() = userAge.get()

    /** 用户性别 */
    val userGender = ObservableField(UserSexType.Unknown)

    init {
        val userAge = UserGlobalConfig.userAge

        // 只接受纯数字且非 "0" 的已保存年龄
        if (userAge != null && userAge.matches("\\d+".toRegex()) && UserGlobalConfig.userAge != "0")
            this.userAge.set(UserGlobalConfig.userAge)
    }


    /**
     * 修改头像（更新用户信息）
     * @param avatar 新头像文件，用于上传更新
     * @param onResult 远程返回
     */
    fun changeUserAvatar(avatar: File, onResult: (Boolean, String) -> Unit): Job {
        return UserApiRepo.changeUserAvatar(this, avatar) { s, m -> onResult(s, m.orEmpty()) }
    }

    /**
     * 修改个人信息
     */
    fun changeUserInfo(onResult: (Boolean, String) -> Unit) {

        // With no nickname, failure is reported and no request is made.
        if (userNickName.get().isNullOrEmpty())
            return onResult(false, "请输入昵称")

        // Age labels are stripped to digits, so "25岁" becomes "25", while the privacy label or no
        // selection is sent as "0". A null or Unknown gender is sent as null.
        UserApiRepo.updateUserInfo(
            viewModel = this,
            userNickName = userNickName.get(),
            age = userAgeValue?.replace("(保密|岁)".toRegex(), "").run { if (this.isNullOrEmpty()) "0" else this }
            , gender = userGender.get().let { if (it == null || it == UserSexType.Unknown) null else it.value }
        ) { success, code, message ->
            onResult(success, message.orEmpty())
        }

    }
}
