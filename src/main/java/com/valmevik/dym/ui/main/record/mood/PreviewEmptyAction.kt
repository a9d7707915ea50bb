/*
 * A no-op action usable wherever a zero-argument callback is required.
 */
package com.valmevik.dym.ui.main.record.mood

internal object PreviewEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
