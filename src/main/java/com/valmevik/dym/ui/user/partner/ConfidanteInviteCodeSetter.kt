/*
 * Text callback that stores each code it gets in the view model's confidanteInviteCodeValue,
 * overwriting the earlier value.
 */
package com.valmevik.dym.ui.user.partner

internal class ConfidanteInviteCodeSetter(
    private val activity: PartnerCenterActivity,
) : (String) -> Unit {
    override fun invoke(code: String) {
        activity.viewModel.confidanteInviteCodeValue = code
    }
}
