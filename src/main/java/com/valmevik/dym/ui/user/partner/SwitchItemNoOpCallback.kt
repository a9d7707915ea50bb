/*
 * A shared switch callback that ignores the Boolean state it receives.
 */
package com.valmevik.dym.ui.user.partner

private object SwitchItemNoOpCallback : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) = Unit
}
