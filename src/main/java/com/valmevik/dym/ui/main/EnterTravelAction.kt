/*
 * Wraps onEnterTravel so that each invocation of this object calls it once.
 */
package com.valmevik.dym.ui.main

/**
 * 进入旅行点击动作实现
 */
private class EnterTravelAction(private val onEnterTravel: () -> Unit) : () -> Unit {
    override fun invoke() {
        onEnterTravel()
    }
}
