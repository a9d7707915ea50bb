/*
 * Wraps the identify callback as a no-argument function that forwards each call.
 */
package com.valmevik.dym.ui.user

private class HeaderIdentifyClickHandler(
    private val onIdentifyClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIdentifyClick()
    }
}
