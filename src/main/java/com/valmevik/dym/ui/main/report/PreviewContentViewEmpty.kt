package com.valmevik.dym.ui.main.report

import kotlin.jvm.functions.Function0

internal object PreviewContentViewEmpty : Function0<Unit> {
    /**
     * A callback that does nothing, for places that require an action.
     */
    override fun invoke() {

    }
}
