/*
 * Single shared callback whose invocation has no effect beyond returning Unit.
 */
package com.valmevik.dym.ui.common.widget.project

private object MainGuideGirlTouchNoOp : () -> Unit {
    override fun invoke() = Unit
}
