/*
 * Passes its Boolean argument unchanged to the wrapped execNavigatePage.
 */
package com.valmevik.dym.ui.main

internal class NavigateToNextPageCallback(private val execNavigatePage: (Boolean) -> Unit) : (Boolean) -> Unit {

    override fun invoke(flag: Boolean) {
        execNavigatePage(flag)
    }
}
