/*
 * Supplies a parameterless function object whose invoke does nothing at all.
 */
package com.valmevik.dym.ui.main

/**
 * 空操作实现
 */
private object ActivityIconCloseNoOp : () -> Unit {
    override fun invoke() {}
}
