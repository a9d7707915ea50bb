/*
 * Wraps the close callback so that each invocation forwards to it once.
 */
package com.valmevik.dym.ui.main

/**
 * 关闭按钮点击动作实现
 */
private class CloseClickAction(private val onCloseClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCloseClick()
    }
}
