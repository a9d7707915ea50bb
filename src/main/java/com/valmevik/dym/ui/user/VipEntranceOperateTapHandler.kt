/*
 * Public no-argument function that forwards each invocation to onOperateTap.
 */
package com.valmevik.dym.ui.user

class VipEntranceOperateTapHandler(
    private val onOperateTap: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onOperateTap()
    }
}
