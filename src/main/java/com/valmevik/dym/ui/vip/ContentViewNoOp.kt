/*
 * Parameterless callback whose invocation does nothing, filling a () -> Unit slot.
 */
package com.valmevik.dym.ui.vip

private object ContentViewNoOp : () -> Unit {
    override fun invoke() {
    }

}
