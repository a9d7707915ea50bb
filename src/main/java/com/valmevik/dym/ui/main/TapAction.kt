/*
 * Wraps onTap so that each invocation of this object calls it once.
 */
package com.valmevik.dym.ui.main

/**
 * 点击动作实现
 */
private class TapAction(private val onTap: () -> Unit) : () -> Unit {
    override fun invoke() {
        onTap()
    }
}
