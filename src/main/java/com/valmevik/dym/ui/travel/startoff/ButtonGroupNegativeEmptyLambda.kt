/*
 * A single shared callback that takes no arguments and does nothing.
 */
package com.valmevik.dym.ui.travel.startoff

internal object ButtonGroupNegativeEmptyLambda : Function0<Unit> {
    override fun invoke() {}
}
