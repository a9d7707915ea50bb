package com.valmevik.dym.ui.user.partner

/**
 * A function object that calls onRetry once on each invocation.
 */
public class RetryAction(private val onRetry: () -> Unit) : () -> Unit {
    override fun invoke() {
        onRetry()
    }
}
