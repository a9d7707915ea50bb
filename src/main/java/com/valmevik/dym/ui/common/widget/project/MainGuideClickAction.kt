/*
 * Wraps a tap callback in a function object that just runs it.
 */
package com.valmevik.dym.ui.common.widget.project

class MainGuideClickAction(
    private val onDuckTap: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDuckTap()
    }
}
