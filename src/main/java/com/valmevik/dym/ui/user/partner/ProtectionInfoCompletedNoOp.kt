package com.valmevik.dym.ui.user.partner

// Default callback that does nothing
internal object ProtectionInfoCompletedNoOp : () -> Unit {
    /**
     * This is a stateless object, so one shared no-op instance serves every caller.
     */
    override fun invoke() {

    }
}
