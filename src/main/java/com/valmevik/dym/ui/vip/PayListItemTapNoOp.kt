/*
 * Singleton (Int) -> Unit that discards the index it receives and does nothing.
 */
package com.valmevik.dym.ui.vip

private object PayListItemTapNoOp : (Int) -> Unit {
    override fun invoke(index: Int) {
    }

}
