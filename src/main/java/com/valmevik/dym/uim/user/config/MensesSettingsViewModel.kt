/*
 * Holds settings state, seeded once from UserGlobalConfig at construction, and offers two server
 * calls that return the repo's Job and give onResult a non-null message. One sets the auto sign-in
 * flag without updating any state holder. The other loads the available aliases into
 * mensesAliasNames.
 */
package com.valmevik.dym.uim.user.config

import androidx.compose.runtime.mutableStateOf

import com.valmevik.dym.api.repo.AppApiRepo
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.config.UserGlobalConfig
import com.telvilia.api.resp.ApiCallback

import kotlinx.coroutines.Job

class MensesSettingsViewModel : BaseViewModel() {

    // 是否可被小白精灵检测经期开关
    val papaVisible = mutableStateOf(UserGlobalConfig.isPapaRecordVisible)

    // 是否启用小白精灵开关
    val papaEnabled = mutableStateOf(UserGlobalConfig.isPapaRecordEnabled)

    // 是否允许小八自动签到
    val autoSignInEnabled = mutableStateOf(UserGlobalConfig.isAutoSignIn)

    // 小八的别称
    val mensesAliasName = mutableStateOf(UserGlobalConfig.mensesAliasName)

    // 当前拥有的小八的别称
    val mensesAliasNames = mutableListOf<String>()
    /**
     * mensesAliasNames is a plain list, not observable state, so this reflects only the last
     * completed load.
     */
    val hasMensesAliasNames get() = mensesAliasNames.isNotEmpty()

    /**
     * 帮助用户是否允许自动签到
     */
    fun setIsDuckAssistantAutoSignIn(
        isAutoSignIn: Boolean,
        onResult: (isSuccess: Boolean, message: String) -> Unit
    ): Job = UserApiRepo.setIsHelpUserAutoSignIn(this, isAutoSignIn) { s, m -> onResult(s, m.orEmpty()) }

    /**
     * The list is cleared before the result is checked, so a failed load, or a success with null
     * data, leaves it empty. Null aliases are dropped.
     */
    fun getMensesAliasNames(onResult: (isSuccess: Boolean, message: String) -> Unit): Job =
        AppApiRepo.getAppMensesAliasNames(this) { result ->
            mensesAliasNames.clear()
            when (result) {
                is ApiCallback.Success -> {
                    mensesAliasNames.addAll(
                        result.dataResult?.mapNotNull { it.alias }?.toList().orEmpty()
                    )
                    onResult(true, result.message.orEmpty())
                }

                else -> {
                    onResult(false, result.message.orEmpty())
                }
            }
        }
}
