/*
 * Cancel callback that does nothing, for places that need an action with no effect.
 */
package com.valmevik.dym.ui.main.record.weight

internal object PreviewContentViewCancelAction : () -> Unit {
    override fun invoke() {}
}
