/*
 * A second no-op action for any place that needs a zero-argument callback.
 */
package com.valmevik.dym.ui.main.record.mood

internal object PreviewEmptySecondAction : () -> Unit {
    override fun invoke() {
    }
}
