/*
 * Action that does nothing when invoked, usable wherever a no-argument callback is required.
 */
package com.valmevik.dym.ui.main

internal object PreviewEmptyAction : () -> Unit {
    override fun invoke() {

    }
}
