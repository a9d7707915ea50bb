package com.valmevik.dym.ui.user.partner

// 简单无参 no-op Actions
object PartnerNoOpA : () -> Unit {
    /**
     * There are no side effects, so repeated or unexpected calls change nothing.
     */
    override fun invoke() { /* no-op */ }
}
