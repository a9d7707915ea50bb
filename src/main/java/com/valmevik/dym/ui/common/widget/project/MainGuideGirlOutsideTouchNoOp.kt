/*
 * Callback object whose invoke performs no action and returns Unit.
 */
package com.valmevik.dym.ui.common.widget.project

private object MainGuideGirlOutsideTouchNoOp : () -> Unit {
    override fun invoke() = Unit
}
