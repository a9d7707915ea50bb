package com.valmevik.dym.ui.user.partner

/**
 * Forwards to onClose unchanged; it adds no debouncing or state.
 */
private class CloseClickAction(
    private val onClose: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onClose()
    }
}
