package com.valmevik.dym.ui.common.widget.project

class `MainGuide$6$1`(
    private val onDuckTap: () -> Unit
) : () -> Unit {
    /**
     * Forwards the tap unchanged; nothing else runs on click.
     */
    override fun invoke() {
        onDuckTap()
    }
}
