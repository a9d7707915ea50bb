/*
 * A shared callback object whose invoke deliberately does nothing when called.
 */
package com.valmevik.dym.ui.travel.footprint

internal object StarCardInfoActivityKtAsGiftNoOp : () -> Unit {
    override fun invoke() {

    }
}
