/*
 * Singleton () -> Unit that ignores every invocation and keeps no state.
 */
package com.valmevik.dym.ui.vip

private object PagerItemClickNoOp : () -> Unit {
    override fun invoke() {
    }

}
