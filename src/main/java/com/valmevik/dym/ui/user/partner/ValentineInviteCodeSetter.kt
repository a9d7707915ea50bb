/*
 * Text callback that stores each code it gets in the view model's valentineInviteCodeValue,
 * overwriting the earlier value.
 */
package com.valmevik.dym.ui.user.partner

internal class ValentineInviteCodeSetter(
    private val activity: PartnerCenterActivity,
) : (String) -> Unit {
    override fun invoke(code: String) {
        activity.viewModel.valentineInviteCodeValue = code
    }
}
