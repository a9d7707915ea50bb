/*
 * A single shared callback for weight edits that does nothing.
 */
package com.valmevik.dym.ui.main.record.detail

private object PreviewContentViewWeightEditAction : () -> Unit {
    override fun invoke() = Unit
}
