package com.valmevik.dym.ui.user.partner

/**
 * Empty completion callback; invoking it has no effect.
 */
internal object PartnerInteractActivityShowOrHideActionView1 : () -> Unit {
    override fun invoke() {

    }
}
