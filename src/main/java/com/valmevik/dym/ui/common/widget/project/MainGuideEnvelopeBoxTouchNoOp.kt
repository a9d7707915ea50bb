/*
 * Shared callback object that ignores each invocation and returns Unit.
 */
package com.valmevik.dym.ui.common.widget.project

private object MainGuideEnvelopeBoxTouchNoOp : () -> Unit {
    override fun invoke() = Unit
}
