/*
 * Reports initialisation as successful with a fixed 5000 delay.
 */
package com.valmevik.dym.ui.launch

internal class ExecInitializeWorkFallback(
    private val onInitFinished: (Boolean, Long) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onInitFinished(true, 5000L)
    }
}
