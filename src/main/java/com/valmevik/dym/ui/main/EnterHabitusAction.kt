/*
 * Wraps onEnterHabitus so that each invocation of this object calls it once.
 */
package com.valmevik.dym.ui.main

/**
 * 进入 Habitus 点击动作实现
 */
private class EnterHabitusAction(private val onEnterHabitus: () -> Unit) : () -> Unit {
    override fun invoke() {
        onEnterHabitus()
    }
}
