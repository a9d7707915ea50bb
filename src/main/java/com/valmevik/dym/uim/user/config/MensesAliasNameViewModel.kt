/*
 * Submits a user-entered alias. An empty or all-whitespace aliasName is rejected locally.
 * Otherwise the untrimmed value goes to UserApiRepo, and only on success is it copied into
 * UserGlobalConfig.mensesAliasName before onResult is called.
 */
package com.valmevik.dym.uim.user.config

import androidx.compose.runtime.mutableStateOf

import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.config.UserGlobalConfig

class MensesAliasNameViewModel : BaseViewModel() {

    // 小八的别称
    val aliasName = mutableStateOf("")
    val aliasNameValue: String
        get() = aliasName.value

    /**
     * 小八提交称谓名称
     */
    fun submitAliasName(onResult: (isSuccess: Boolean, message: String) -> Unit) {
        if (aliasName.value.trim().isEmpty()) {
            onResult.invoke(false, "请输入名称")
            return
        }
        UserApiRepo.updateUserMensesAliasName(this, aliasNameValue) { isSuccess, message ->
            if (isSuccess) {
                UserGlobalConfig.mensesAliasName = aliasNameValue
            }
            onResult.invoke(isSuccess, message.orEmpty())
        }

    }
}
