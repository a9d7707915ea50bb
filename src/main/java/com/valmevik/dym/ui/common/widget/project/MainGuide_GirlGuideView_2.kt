package com.valmevik.dym.ui.common.widget.project

/**
 * No-op callback. Calling it has no effect and returns Unit.
 */
private object MainGuide_GirlGuideView_2 : () -> Unit {
    override fun invoke() = Unit
}
