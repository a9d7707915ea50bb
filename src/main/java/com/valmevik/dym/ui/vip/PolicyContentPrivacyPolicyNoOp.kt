package com.valmevik.dym.ui.vip

/**
 * Identical empty body to PolicyContentVipPolicyNoOp, so it has no effect.
 */
private object PolicyContentPrivacyPolicyNoOp : () -> Unit {
    override fun invoke() {
    }

}
