/*
 * Positive-button action that does nothing when it is invoked.
 */
package com.valmevik.dym.ui.main.record.weight

internal object ButtonGroupPositiveAction : () -> Unit {
    override fun invoke() {}
}
