/*
 * A theme-choice callback that accepts any theme and has no effect.
 */
package com.valmevik.dym.ui.user.config

import com.valmevik.dym.data.enums.AppThemeType

private object ThemeChooseBoardViewCallback : (AppThemeType) -> Unit {

    override fun invoke(theme: AppThemeType) { }
}
