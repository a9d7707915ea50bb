/*
 * Event carrying the chosen menses sign-in option.
 */
package com.valmevik.dym.data.event

import com.valmevik.dym.data.enums.MensesSignInOptionType

/**
 * 经期记录选择状态改变
 */
data class OnChooseMensesStateChanged(var state: MensesSignInOptionType) {
    /**
     * True only when state is Period.
     */
    val isComing: Boolean get() = state == MensesSignInOptionType.Period
}
