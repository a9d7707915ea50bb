/*
 * Wraps onIconClick so that each invocation of this object calls it once.
 */
package com.valmevik.dym.ui.main

/**
 * 图标点击动作实现
 */
private class IconClickAction(private val onIconClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onIconClick()
    }
}
