/*
 * Keeps the selected theme. It starts from the profile's theme, or Blue when the profile or its
 * theme is null, and changes only after UserApiRepo.updateUserInfo succeeds.
 */
package com.valmevik.dym.uim.user.config

import androidx.compose.runtime.mutableStateOf

import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.AppThemeType
import com.valmevik.dym.data.enums.AppThemeType.Companion.toAppThemeType

class SkinSettingsViewModel : BaseViewModel() {

    // 皮肤
    val skinTheme =
        mutableStateOf(UserGlobalConfig.selfProfileInfo?.theme?.toAppThemeType() ?: AppThemeType.Blue)
    var skinThemeValue: AppThemeType
        get() = skinTheme.value
        set(value) {
            skinTheme.value = value
        }

    fun updateAppTheme(newTheme: AppThemeType, onResult: (isSuccess: Boolean, message: String) -> Unit) {
        // Choosing the current theme returns at once without calling onResult, so the caller gets
        // no callback in that case.
        if (newTheme == skinThemeValue) return
        UserApiRepo.updateUserInfo(this, theme = newTheme) { isSuccess, _, message ->
            if (isSuccess) skinThemeValue = newTheme
            onResult.invoke(isSuccess, message.orEmpty())
        }
    }
}
