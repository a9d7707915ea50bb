/*
 * Wraps the settings callback as a no-argument function that forwards each call.
 */
package com.valmevik.dym.ui.user

private class TitleBarSettingsClickHandler(
    private val onSettingsClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSettingsClick()
    }
}
