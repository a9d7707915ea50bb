/*
 * A shared singleton callback whose invoke does nothing at all.
 */
package com.valmevik.dym.ui.user.partner

internal object PartnerInteractActivityAnimationEndNoOp : () -> Unit {
    override fun invoke() {

    }
}
