/*
 * Singleton () -> Unit whose invocation has no effect.
 */
package com.valmevik.dym.ui.vip

private object PolicyContentVipPolicyNoOp : () -> Unit {
    override fun invoke() {
    }

}
