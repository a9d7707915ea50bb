/*
 * A shared callback object whose invoke deliberately does nothing when called.
 */
package com.valmevik.dym.ui.travel.footprint

internal object StarCardInfoActivityKtSavePicNoOp : () -> Unit {
    override fun invoke() {

    }
}
